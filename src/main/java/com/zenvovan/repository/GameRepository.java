/*
 * Single access point that forwards topic and level reads to the shared GameDatabase DAOs. Both
 * factory methods fill one shared instance, so only the first call decides whether a Callback
 * reaches the database; a later getInstanceWithCallback returns the existing repository and never
 * passes its callback on.
 */
package com.zenvovan.repository;

import android.content.Context;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;

import java.util.List;

public class GameRepository
{
    private static volatile GameRepository instance;
    /**
     * Queries run on the caller's thread; the database builder allows this on the main thread.
     */
    private GameDatabase database;

    private GameRepository(Context ctx)
    {
        database = GameDatabase.getInstance(ctx);
    }

    private GameRepository(Context ctx, GameDatabase.Callback callback)
    {
        database = GameDatabase.getInstanceWithCallback(ctx, callback);
    }

    public static GameRepository getInstance(Context ctx)
    {
        if(instance == null)
        {
            synchronized(GameRepository.class)
            {
                if(instance == null)
                {
                    instance = new GameRepository(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Passes the callback only when this call creates the repository.
     */
    public static GameRepository getInstanceWithCallback(Context ctx, GameDatabase.Callback callback)
    {
        if(instance == null)
        {
            synchronized(GameRepository.class)
            {
                if(instance == null)
                {
                    instance = new GameRepository(ctx, callback);
                }
            }
        }
        return instance;
    }

    public List<Topic> getTopics()
    {
        return database.topicDao().getAllTopics();
    }

    public Level getLevel(int levelId)
    {
        return database.levelDao().getLevelById(levelId);
    }

    public Topic getTopic(int topicId)
    {
        return database.topicDao().getTopicById(topicId);
    }

    public List<Level> getLevels(int topicId)
    {
        // Returns the levels whose topicId column equals the given id, as the DAO defines the
        // query.
        return database.levelDao().getLevelsByTopicId(topicId);
    }
}
