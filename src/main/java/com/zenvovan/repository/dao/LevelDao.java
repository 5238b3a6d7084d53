/*
 * Declares batch insertion and lookup by id or topic for Level records.
 */
package com.zenvovan.repository.dao;

import com.zenvovan.model.core.Level;

import java.util.List;

public interface LevelDao {
    void insertAll(List<Level> levels);

    Level getLevelById(int id);

    List<Level> getLevelsByTopicId(int topicId);
}
