/*
 * Builds a 144-cell letter supply for the board from the level's words. The word letters only set
 * how much filler is needed. The filler comes from the words' distinct letters and, when useFiller
 * is set, repeated copies of the first word's first letter. The constructor picks that letter
 * before collecting, since filling uses it. nextLetter hands out filler at random without
 * replacement, then falls back to the fixed alphabet table.
 */
package com.zenvovan.crossword;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LetterPool {

	private List<Word> words;
	private List<String> fillerLetters;
	private List<String> letters;
	private Set<String> uniqueLetters;
	private boolean useFiller;
	private String firstLetter;
	private static final String[] alphabet = {"\u0410", "\u0411", "\u0414", "\u0415", "\u0424", "\u0413", "\u04b2",
			"\u0418", "\u0416", "\u041a", "\u041b", "\u041c", "\u041d", "\u041e", "\u041f", "\u049a", "\u0420",
			"\u0421", "\u0422", "\u0423", "\u0412", "\u0425", "\u0419", "\u0417", "\u040e", "\u0492", "\u0428",
			"\u0427", "\u042f", "\u0401", "\u042d"};

	public LetterPool(Level level, boolean useFiller) {
		words = new ArrayList<>(level.getWords());
		fillerLetters = new ArrayList<>();
		uniqueLetters = new HashSet<>();
		letters = new ArrayList<>();
		this.useFiller = useFiller;
		pickFirstLetter();
		collectLetters();
	}

	private void collectLetters() {
		for (Word word : words) {
			String[] lettersArray = word.getLettersArray();
			letters.addAll(Arrays.asList(lettersArray));
		}

		uniqueLetters.addAll(letters);

		// With 20 word letters, 124 filler cells are needed; a level with more than 144 letters
		// gives a negative count and no filler.
		int totalSize = 12 * 12;
		int fillersNeeded = totalSize - letters.size();
		fillPool(fillersNeeded);
	}

	private void fillPool(int fillersNeeded) {
		addFillerLetters(fillersNeeded / 2);
		// Adds whole batches of distinct letters, so the pool can overshoot: 62 first-letter
		// copies plus batches of 10 distinct letters reach 132 for a need of 124.
		while (fillerLetters.size() < fillersNeeded) {
			fillerLetters.addAll(uniqueLetters);
		}
	}

	private void addFillerLetters(int max) {
		if (!useFiller) {
			return;
		}
		for (int i = 0; i < max; i++) {
			fillerLetters.add(firstLetter);
		}
	}

	private void pickFirstLetter() {
		if (!useFiller) {
			return;
		}
		// With filler on, the level needs at least one word, or get(0) throws.
		Word word = words.get(0);
		String[] lettersArray = word.getLettersArray();
		firstLetter = lettersArray[0];
	}

	public String nextLetter() {
		if (!fillerLetters.isEmpty()) {
			// Duplicates weight the draw: a letter added 62 times is far likelier until its copies
			// are used up.
			int index = (int) (Math.random() * fillerLetters.size());
			String letter = fillerLetters.get(index);
			fillerLetters.remove(index);
			return letter;
		}
		int index = (int) (Math.random() * alphabet.length);
		return alphabet[index];
	}

}
