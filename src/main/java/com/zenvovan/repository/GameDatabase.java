/*
 * Builds and holds one encrypted Room database for topics and levels, and fills it from the
 * bundled assets when it is first created or after a destructive migration. getInstance and
 * getInstanceWithCallback share one lazily built instance behind double-checked locking. The Room
 * callbacks hand the fill work to a four-thread pool, which loads both asset lists through
 * DataLoader, inserts them in one transaction and reports start and end through the static
 * Callback. That field is read without a null check, so it must be set through
 * getInstanceWithCallback before the database file is first created.
 */
package com.zenvovan.repository;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenvovan.constant.ProjectSettings;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.repository.dao.LevelDao;
import com.zenvovan.repository.dao.TopicDao;
import com.zenvovan.util2.LogUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public abstract class GameDatabase extends RoomDatabase
{
    /**
     * Both methods are called from a pool thread, not the thread that opened the database.
     */
    public interface Callback
    {
        void onStart();
        void onEnd();
    }

    /**
     * Checks the file under the same name buildDatabase uses, so it tells whether the database was
     * made before without opening it.
     */
    public static boolean databaseExists(Context context)
    {
        File file = context.getDatabasePath("magic_db");
        return file.exists();
    }

    /**
     * volatile so the unlocked first check in the getters sees a fully built instance.
     */
    private static volatile GameDatabase instance;
    /**
     * Replaced on every getInstanceWithCallback call; a fill task reads the value current when it
     * runs.
     */
    private static volatile Callback callback;
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public abstract TopicDao topicDao();
    public abstract LevelDao levelDao();

    /**
     * Both inserts share one transaction, so a failure in either leaves neither table partly
     * filled.
     */
    private static void populateData(GameDatabase db, List<Topic> topicList, List<Level> levelList)
    {
        db.runInTransaction(() -> {
            LogUtil.logTagged("hop", "inserting data to database");
            db.topicDao().insertAll(topicList);
            db.levelDao().insertAll(levelList);
        });
    }

    private static GameDatabase buildDatabase(Context context)
    {
        // The passphrase comes from ProjectSettings; the factory makes Room open the file through
        // SQLCipher with it.
        byte[] passphrase = SQLiteDatabase.getBytes(ProjectSettings.secretFive.toCharArray());
        SupportFactory factory = new SupportFactory(passphrase);

        RoomDatabase.Builder<GameDatabase> builder = Room.databaseBuilder(context, GameDatabase.class, "magic_db");
        // On a schema version with no migration, the tables are dropped and recreated, and
        // onDestructiveMigration below fills them again.
        builder.fallbackToDestructiveMigration();
        builder.addCallback(new RoomDatabase.Callback() {
                @Override
                public void onCreate(SupportSQLiteDatabase db)
                {
                    super.onCreate(db);
                    LogUtil.logTagged("hop", "inside database onCreate");
                    // The fill runs on the pool; getInstance inside the task returns the instance
                    // already assigned, since Room opens the file only after build() returns.
                    executor.execute(() -> {
                        callback.onStart();
                        LogUtil.logTagged("hop", "started : "+System.currentTimeMillis());
                        populateData(GameDatabase.getInstance(context), DataLoader.loadTopics(), DataLoader.loadLevels());
                        LogUtil.logTagged("hop", "ended   : "+System.currentTimeMillis());
                        LogUtil.logTagged("hop", "database created");
                        callback.onEnd();
                    });
                }

                @Override
                public void onDestructiveMigration(SupportSQLiteDatabase db)
                {
                    super.onDestructiveMigration(db);
                    executor.execute(() -> {
                        callback.onStart();
                        LogUtil.logTagged("hop", "started : "+System.currentTimeMillis());
                        populateData(GameDatabase.getInstance(context), DataLoader.loadTopics(), DataLoader.loadLevels());
                        LogUtil.logTagged("hop", "ended   : "+System.currentTimeMillis());
                        LogUtil.logTagged("hop", "database created");
                        callback.onEnd();
                    });
                }

            });
        builder.openHelperFactory(factory);
        // Lets DAO calls such as those in GameRepository run on the main thread without Room
        // throwing.
        builder.allowMainThreadQueries();
        return builder.build();
    }

    public static GameDatabase getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized(GameDatabase.class)
            {
                if(instance == null)
                {
                    LogUtil.logTagged("hop", "buildingDatabase");
                    // The application context is kept rather than the caller's, since the instance
                    // lives for the whole process.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static GameDatabase getInstanceWithCallback(Context context,Callback callback)
    {
        // Set before the null check, so the callback is replaced even when the database already
        // exists.
        GameDatabase.callback = callback;
        if(instance == null)
        {
            synchronized(GameDatabase.class)
            {
                if(instance == null)
                    instance = buildDatabase(context.getApplicationContext());
            }
        }
        return instance;
    }
}
