/*
 * Holds the play state for one level: which words are found, the cells already hinted, and a
 * letter grid copied from CrosswordGrid on refresh. The view side plugs in through setters for
 * BoardView, ViewCallback and CompletionListener, and through any number of WordListeners.
 * checkSelection judges a drag: it reads the boxes' letters, tries them forwards and then
 * backwards against unfound words, marks a match found and notifies listeners. While any regular
 * word is still unfound, hints and word reveals leave bonus words out.
 */
package com.zenvovan.crossword;

import android.text.TextUtils;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Hint;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.util2.AnimationHelper;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PuzzleController {

	private Level level;
	private BoardView boardView;
	private ViewCallback viewCallback;
	private CompletionListener completionListener;

	/**
	 * Counts every word marked found by matchWord, bonus words included; completion fires only
	 * when it equals the level's total word count.
	 */
	private int foundCount;
	/**
	 * Sized columns by rows from the level and left empty until refreshGrid replaces it; before
	 * that, getCellLetter returns null and isCellFilled returns false.
	 */
	private String[][] grid;
	private List<WordListener> wordListeners;
	/**
	 * Cells already given as hints; removeHintCells drops them so a later hint never picks the
	 * same cell twice.
	 */
	private List<Hint> hints;
	private CrosswordGrid crosswordGrid;

	public interface ViewCallback {
		void revealLayout(BoxLayout layout);

		void revealLayouts(List<BoxLayout> layouts);
	}

	public interface CompletionListener {
		void onComplete();
	}

	public interface WordListener {

		void onWordFound(Word word);

		void onWrongSelection(List<BoxLayout> list);

	}

	public interface BoardView {
		BoxLayout findLayout(Hint hint);

		List<BoxLayout> getLayouts();

		List<BoxLayout> getWordLayouts(Word word);
	}

	public PuzzleController(Level level) {
		this.level = level;
		grid = new String[level.getHorizontalCellCount()][level.getVerticalCellCount()];
		wordListeners = new ArrayList<>();
		hints = new ArrayList<>();
		crosswordGrid = new CrosswordGrid(level);
	}

	public void setViewCallback(ViewCallback viewCallback) {
		this.viewCallback = viewCallback;
	}

	public void setCompletionListener(CompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public void setBoardView(BoardView boardView) {
		this.boardView = boardView;
	}

	public void addWordListener(WordListener listener) {
		wordListeners.add(listener);
	}

	public void showLetters(List<BoxLayout> layouts) {
		int count = 0;
		for (BoxLayout layout : layouts) {
			// Staggers the pops by 100 per box, so the third box gets a delay of 200.
			int delay = count * 100;
			AnimationHelper.popWithDelay(layout.getTvLetter(), delay, false);
			count++;
		}
	}

	public void highlightLetter(BoxLayout boxLayout) {
		AnimationHelper.popWithDelay(boxLayout.getTvLetter(), 0, true);
	}

	public void eraseRandomLetters() {
		List<BoxLayout> layouts = boardView.getLayouts();
		int max = layouts.size();
		int iter = 10;
		// Capping at the layout count lets the distinct-index loop finish; on an empty board
		// nothing is picked.
		iter = Math.min(max, iter);
		Set<Integer> indexes = new HashSet<>();
		while (indexes.size() < iter) {
			// The set drops repeated indexes, so exactly iter distinct boxes get reveal().
			indexes.add((int) (Math.random() * max));
		}

		for (Integer index : indexes) {
			BoxLayout layout = layouts.get(index);
			layout.reveal();
		}
	}

	private void removeHintCells(List<Letter> unfoundLetters) {
		for (Hint hint : hints) {
			int x = hint.getX();
			int y = hint.getY();
			// Every matching letter is removed, so a cell listed by two unfound words is dropped
			// for both.
			Iterator<Letter> iterator = unfoundLetters.iterator();
			while (iterator.hasNext()) {
				Letter next = iterator.next();
				if (x == next.getX() && y == next.getY()) {
					iterator.remove();
				}
			}
		}
	}

	private void checkCompletion() {
		int wordCount = level.getWords().size();
		if (foundCount == wordCount) {
			if (completionListener != null) {
				completionListener.onComplete();
			}
		}
	}

	private String readSelectedWord(List<BoxLayout> list) {
		StringBuilder builder = new StringBuilder();
		for (BoxLayout boxLayout : list) {
			builder.append(boxLayout.getLetter());
		}
		return builder.toString();
	}

	private List<Letter> unfoundLetters() {

		List<Letter> list = new ArrayList<>();
		int count = 0;
		for (Word word : level.getWords()) {
			if (!word.isBonus() && !word.isFound()) {
				count++;
			}
		}

		// Bonus words become eligible only once every regular word is found; until then their
		// letters are not hint candidates.
		boolean regularWordsLeft = count > 0;

		for (Word word : level.getWords()) {
			if (!word.isFound()) {
				boolean wordBonus = word.isBonus();
				if (regularWordsLeft && wordBonus) {
					continue;
				}

				List<Letter> letters = word.getLetters();
				list.addAll(letters);
			}
		}
		return list;
	}

	private List<Word> unfoundWords() {
		List<Word> list = new ArrayList<>();
		int count = 0;
		for (Word word : level.getWords()) {
			if (!word.isFound() && !word.isBonus()) {
				count++;
			}
		}
		boolean regularWordsLeft = count > 0;

		for (Word word : level.getWords()) {
			if (!word.isFound()) {
				boolean bonus = word.isBonus();
				if (regularWordsLeft && bonus) {
					continue;
				}
				list.add(word);
			}
		}
		return list;
	}

	private void incrementFoundCount() {
		foundCount += 1;
	}

	private boolean matchWord(String selection) {
		for (Word word : level.getWords()) {
			if (!word.isFound()) {
				// Matching ignores case and takes the first unfound word in level order with the
				// same text, so a found word cannot match again.
				String selectionLower = selection.toLowerCase();
				String wordLower = word.getWordAsString().toLowerCase();
				if (selectionLower.equals(wordLower)) {
					word.setFound(true);
					incrementFoundCount();
					// Completion is checked before word listeners hear of the find, so for the
					// last word onComplete runs first.
					checkCompletion();
					notifyWordFound(word);
					return true;
				}
			}
		}
		return false;
	}

	private Hint randomHint(List<Letter> list) {
		// The list must not be empty; revealHintLetter returns early when no candidate is left.
		Letter letter = list.get((int) (Math.random() * list.size()));
		Hint hint = new Hint();
		hint.setX(letter.getX());
		hint.setY(letter.getY());
		return hint;
	}

	private void notifyWordFound(Word word) {
		for (WordListener wordListener : wordListeners) {
			if (wordListener != null) {
				wordListener.onWordFound(word);
			}
		}
	}

	private void revealHint(Hint hint) {
		if (boardView != null && viewCallback != null) {
			// Without both hooks nothing is shown, though revealHintLetter has already stored the
			// hint.
			BoxLayout layout = boardView.findLayout(hint);
			viewCallback.revealLayout(layout);
		}
	}

	private void notifyWrongSelection(List<BoxLayout> list) {
		for (WordListener wordListener : wordListeners) {
			if (wordListener != null) {
				wordListener.onWrongSelection(list);
			}
		}
	}

	/**
	 * Needs boardView and viewCallback set whenever an unfound word exists. The word is not marked
	 * found here; the view callback checks its boxes like a selection, which marks it.
	 */
	public void revealRandomWord() {
		// unfoundWords offers bonus words only after all regular words are found; with none left
		// this returns without touching the view.
		List<Word> words = new ArrayList<>(unfoundWords());
		Word randomWord = null;
		if (!words.isEmpty()) {
			randomWord = words.get((int) (Math.random() * words.size()));
		}
		if (randomWord == null) {
			return;
		}

		List<BoxLayout> wordLayouts = boardView.getWordLayouts(randomWord);
		viewCallback.revealLayouts(wordLayouts);
	}

	/**
	 * Gets the door index for the level's door number.
	 * 
	 * @return the door index
	 */
	public int getDoorIndex() {
		int levelNumber = level.getDoorNumber();

		if (levelNumber <= 5) {
			// Doors 1 to 5 give 0 to 4, doors 6 to 10 give 1 to 5, doors 11 to 15 give 2 to 6, and
			// doors 16 to 20 give 2 to 6; a door of 0 or below gives a negative index.
			return levelNumber - 1;
		}

		if (levelNumber <= 10) {
			return levelNumber - 5;
		}

		if (levelNumber <= 15) {
			return levelNumber - 9;
		}

		if (levelNumber <= 20) {
			return levelNumber - 14;
		}

		// past door 20 the index depends on the door number modulo 5
		int remainder = levelNumber % 5;

		if (remainder == 1) {
			return 3;
		}

		if (remainder == 2) {
			return 3;
		}

		if (remainder == 3) {
			return 4;
		}

		if (remainder == 4) {
			return 5;
		}

		// Remainder 0, for example door 25, gives 6, 7 or 8 at random, since the cast truncates 6
		// plus a value below 3.
		return (int) (6 + Math.random() * 3);
	}

	public int getFoundCount() {
		return foundCount;
	}

	public int getColumnCount() {
		return level.getHorizontalCellCount();
	}

	public String getCellLetter(int col, int row) {
		return grid[col][row];
	}

	public List<Word> getWords() {
		return level.getWords();
	}

	public boolean isCellFilled(int col, int row) {
		// TextUtils.isEmpty treats null and the empty string alike, so cells that refreshGrid
		// never set read as unfilled.
		return !TextUtils.isEmpty(grid[col][row]);
	}

	public void revealHintLetter() {
		// The candidates are the letters of eligible unfound words minus the hinted cells; once
		// all of them are hinted, nothing happens.
		List<Letter> list = unfoundLetters();
		removeHintCells(list);
		if (list.isEmpty()) {
			return;
		}
		Hint hint = randomHint(list);
		hints.add(hint);
		revealHint(hint);
	}

	public boolean checkSelection(List<BoxLayout> list) {
		String selection = readSelectedWord(list);
		if (matchWord(selection)) {
			return true;
		}
		// This reverses the caller's list in place, so the caller and the wrong-selection
		// listeners see it in reversed order.
		Collections.reverse(list);

		selection = readSelectedWord(list);
		if (matchWord(selection)) {
			return true;
		}

		notifyWrongSelection(list);
		return false;
	}

	public void refreshGrid() {
		// Replaces the whole array with CrosswordGrid's, and getCellLetter and isCellFilled read
		// whatever this returns.
		grid = crosswordGrid.getGrid();
	}

}
