/*
 * Models one word placed on a letter grid: parallel arrays of column and row indexes, its letters
 * as strings, and a bonus flag. getLetters and getLettersArray strip empty entries from value and
 * store the cleaned array back. equals and hashCode cover the four serialized fields and leave out
 * the transient found flag. compareTo puts non-bonus words first, ordered by letter count, and
 * bonus words after them.
 */
package com.zenvovan.model.core;

import android.text.TextUtils;

import com.zenvovan.model.extra.Letter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word implements Serializable, Comparable<Word> {

    private int[] columnIndex;
    private int[] rowIndexes;
    private String[] value;
    private boolean isBonus;
    private transient boolean isFound; // will not be included during serialization

    public Word(int[] columnIndex, int[] rowIndexes, String text, boolean isBonus){
        this.columnIndex = columnIndex;
        this.rowIndexes = rowIndexes;
        // One string per char; any empty entries the split produces are dropped later when value
        // is cleaned.
        this.value = text.split("");
        this.isBonus = isBonus;
    }

    public Word(int[] columnIndex, int[] rowIndexes, String[] value, boolean isBonus) {
        this.columnIndex = columnIndex;
        this.rowIndexes = rowIndexes;
        this.value = value;
        this.isBonus = isBonus;
    }

    private String[] clearEmptyItems() {
        // Counts empties first to size the result exactly: for {"", "C", "A", "T"} the count is 1,
        // giving a 3-slot array {C, A, T}. TextUtils.isEmpty treats null as empty too.
        int emptyCellCount = 0;
        for (String s : value)
            if (TextUtils.isEmpty(s)) emptyCellCount += 1;

        String[] cleanedWord = new String[value.length - emptyCellCount];
        int ii = 0;
        for (String s : value) {
            if (!TextUtils.isEmpty(s)) {
                cleanedWord[ii] = s;
                ii += 1;
            }
        }
        return cleanedWord;
    }

    private boolean hasEmptyItem(){

        for(String v : value)
            if(TextUtils.isEmpty(v))
                return true;

        return false;
    }


    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        if(obj == null || Word.class != obj.getClass())
                return false;

        Word word = (Word) obj;

        if(isBonus != word.isBonus) return false;
        if(!Arrays.equals(columnIndex, word.columnIndex)) return false;
        if(!Arrays.equals(rowIndexes, word.rowIndexes)) return false;

        return Arrays.equals(value, word.value);
    }

    public List<Letter> getLetters() {

        List<Letter> letters = new ArrayList<>();
        // Cleaning writes back to value, so after the first call with empties equals and hashCode
        // use the shorter array.
        if(hasEmptyItem())
            value = clearEmptyItems();

        // rowIndexes and columnIndex are read at each letter's index, so both need at least
        // value.length entries or this throws.
        for (int ii = 0; ii < this.value.length; ii++){
            int row = rowIndexes[ii];
            int column = columnIndex[ii];
            String body = this.value[ii];

            letters.add(new Letter(row, column, body));
        }
        return letters;
    }

    public String[] getLettersArray(){
        // Reallocates value on each call, even when no entry is empty.
        return value = clearEmptyItems();
    }

    public String getWordAsString(){
        StringBuilder builder = new StringBuilder();
        // value is not cleaned here: empty entries add nothing, while a null entry appends "null".
        for (String s : value)
            builder.append(s);
        return builder.toString();
    }

    public int[] getX() {
        return columnIndex;
    }

    public int[] getY() {
        return rowIndexes;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(columnIndex);
        result = 31 * result + Arrays.hashCode(rowIndexes);
        result = 31 * result + Arrays.hashCode(value);
        result = 31 * result + (isBonus ? 1 : 0);
        return result;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public boolean isFound() {
        return isFound;
    }

    public void setBonus(boolean bonus) {
        isBonus = bonus;
    }

    public void setColumnIndex(int[] columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setFound(boolean found) {
        isFound = found;
    }

    public void setRowIndexes(int[] rowIndexes) {
        this.rowIndexes = rowIndexes;
    }

    @Override
    public int compareTo(Word word) {
        // A bonus word compares 0 to another bonus word and 1 to a plain one; a plain word against
        // a bonus gives -1, and against a plain word compares letter counts, e.g. 3 vs 5 gives -1.
        if (isBonus)
            return Boolean.compare(true, word.isBonus);
        else
            return !word.isBonus? Integer.compare(this.value.length, word.value.length) :  -1;

    }
}
