/*
 * Maps integer theme ids to color resources for the topic background, topic text and board
 * background. A stored theme is turned back into a constant through fromId, which scans the
 * constants in declaration order.
 */
package com.zenvovan.constant;

import androidx.annotation.ColorRes;

import com.zenvovan.wordsearchuz.R;

public enum Theme {
    BLUE(1,
            R.color.blue_topic_bg,
            R.color.blue_topic_text_color,
            R.color.blue_level_info_bg,
            R.color.blue_window_bg,
            R.color.blue_board_bg),

    /**
     * Shares every color with BLUE but answers to id 0, so fromId(0) and fromId(1) return
     * different constants that look identical.
     */
    BLUE_ZERO(0,
            R.color.blue_topic_bg,
            R.color.blue_topic_text_color,
            R.color.blue_level_info_bg,
            R.color.blue_window_bg,
            R.color.blue_board_bg),

    BLUE2(2,
            R.color.blue2_topic_bg,
            R.color.blue2_topic_text_color,
            R.color.blue2_level_info_bg,
            R.color.blue2_window_bg,
            R.color.blue2_board_bg),

    GREEN(3,
            R.color.green_topic_bg,
            R.color.green_topic_text_color,
            R.color.green_level_info_bg,
            R.color.green_window_bg,
            R.color.green_board_bg),

    JIGO(4,
            R.color.jigo_topic_bg,
            R.color.jigo_topic_text_color,
            R.color.jigo_level_info_bg,
            R.color.jigo_window_bg,
            R.color.jigo_board_bg),

    YELLOW(5,
            R.color.yellow_topic_bg,
            R.color.yellow_topic_text_color,
            R.color.yellow_level_info_bg,
            R.color.yellow_window_bg,
            R.color.yellow_board_bg);

    private int id;
    private int topicBg;
    private int topicTextColor;
    private int boardBg;


    Theme(int id, @ColorRes int topicBg, @ColorRes int topicTextColor, @ColorRes int infoBg, @ColorRes int windowBg, @ColorRes int boardBg) {
        this.id = id;
        this.topicBg = topicBg;
        this.topicTextColor = topicTextColor;
        this.boardBg = boardBg;
    }

    /**
     * Linear search over the six constants; for example, fromId(4) returns JIGO. An id with no
     * match, such as 6 or -1, throws a RuntimeException instead of returning null, so callers must
     * pass only ids that some constant defines.
     */
    public static Theme fromId(int id) {
        for (Theme theme : Theme.values()) {
            if (theme.id == id)
                return theme;
        }
        throw new RuntimeException("id = " + id + " doesn't exist in Theme enum");
    }

    public int getBoardBg() {
        return boardBg;
    }

    public int getTopicBg() {
        return topicBg;
    }

    public int getTopicTextColor() {
        return topicTextColor;
    }
}
