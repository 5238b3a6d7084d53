/*
 * Pairs one Topic with its list of Level objects in public fields.
 */
package com.zenvovan.model.core;

import java.util.List;

public class TopicAndLevel {

    public Topic topic;
    public List<Level> levels;

    public List<Level> getLevels() {
        return levels;
    }
}
