/*
 * Records how a found word is highlighted: a color resource id plus the starting and ending
 * BoxLayout views it spans, all set through setters. Serializable comes from BaseEntity.
 */
package com.zenvovan.model.extra;

import com.zenvovan.view.layout.BoxLayout;

public class FoundWord extends BaseEntity {

    private int mColorResId;
    private BoxLayout mStartingBox;
    private BoxLayout mEndingBox;

    public int getColorResId() {
        return mColorResId;
    }

    public BoxLayout getEndingBox() {
        return mEndingBox;
    }

    public BoxLayout getStartingBox() {
        return mStartingBox;
    }

    public void setColorResId(int colorResId) {
        mColorResId = colorResId;
    }

    public void setEndingBox(BoxLayout endingBox) {
        mEndingBox = endingBox;
    }

    public void setStartingBox(BoxLayout startingBox) {
        mStartingBox = startingBox;
    }
}
