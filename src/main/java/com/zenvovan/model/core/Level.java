/*
 * Holds one game level: its ids, door number, grid size in cells, a current-level flag and its
 * words. The words arrive as a JSON string in wordsString, and prepareList must be called with a
 * Gson instance to parse it into the words list. Until then getWords returns whatever setWords
 * last stored, or null.
 */
package com.zenvovan.model.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zenvovan.model.extra.BaseEntity;
import com.zenvovan.util2.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

public class Level extends BaseEntity {
    private int id;
    private int topicId;
    private int statusId;
    private int doorNumber;
    private int verticalCellCount;
    private int horizontalCellCount;
    private boolean currentLevel;
    private List<Word> words;
    /**
     * Raw JSON array of Word objects; nothing but prepareList turns it into words.
     */
    private String wordsString;

    public int getDoorNumber() {
        return doorNumber;
    }

    public int getHorizontalCellCount() {
        return horizontalCellCount;
    }

    public int getId() {
        return id;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getVerticalCellCount() {
        return verticalCellCount;
    }

    public List<Word> getWords() {
        return words;
    }

    public String getWordsString() {
        return wordsString;
    }

    public boolean isCurrentLevel() {
        return currentLevel;
    }

    public void prepareList(Gson gson){
        // TypeToken keeps the generic List<Word> type, which a plain class literal would lose to
        // erasure.
        Type type = new TypeToken<List<Word>>() {}.getType();
        LogUtil.logTagged("hop", "wordString : "+ wordsString);
        // Replaces any list set before; Gson returns null for a null string, so words becomes null
        // in that case.
        words = gson.fromJson(wordsString, type);
    }

    public void setCurrentLevel(boolean currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setDoorNumber(int doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setHorizontalCellCount(int horizontalCellCount) {
        this.horizontalCellCount = horizontalCellCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setVerticalCellCount(int verticalCellCount) {
        this.verticalCellCount = verticalCellCount;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    public void setWordsString(String wordsString) {
        this.wordsString = wordsString;
    }

    @Override
    public String toString() {
        // words prints through Word's inherited toString, so each entry shows as a class name and
        // hash, not its letters.
        return "Level{" +
                "id=" + id +
                ", topicId=" + topicId +
                ", statusId=" + statusId +
                ", doorNumber=" + doorNumber +
                ", verticalCellCount=" + verticalCellCount +
                ", horizontalCellCount=" + horizontalCellCount +
                ", currentLevel=" + currentLevel +
                ", words=" + words +
                ", wordsString='" + wordsString + '\'' +
                '}';
    }
}
