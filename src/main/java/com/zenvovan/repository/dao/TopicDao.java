/*
 * Declares batch insertion, fetch-all and lookup by id for Topic records.
 */
package com.zenvovan.repository.dao;

import com.zenvovan.model.core.Topic;

import java.util.List;

public interface TopicDao {
    void insertAll(List<Topic> topics);

    List<Topic> getAllTopics();

    Topic getTopicById(int id);
}
