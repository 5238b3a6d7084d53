/*
 * Plain data holder for a topic: ids, a name and punch line, an icon reference kept as a String,
 * and three flags. The flags isLetter, isExpanded and isUnlocked have setters, so callers change
 * them in place on the object itself; an adapter bound to the same list sees the new values on its
 * next bind.
 */
package com.zenvovan.model.core;

import com.zenvovan.model.extra.BaseEntity;

public class Topic extends BaseEntity {

    private int id;
    private int themeId;
    /**
     * Kept as a String; nothing here turns it into a resource.
     */
    private String iconResId;
    private String punchLine;
    private String name;
    private boolean isLetter;
    private boolean isExpanded;
    private boolean isUnlocked;

    public String getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPunchLine() {
        return punchLine;
    }

    public int getThemeId() {
        return themeId;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isLetter() {
        return isLetter;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setIconResId(String iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLetter(boolean letter) {
        isLetter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPunchLine(String punchLine) {
        this.punchLine = punchLine;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }
}
