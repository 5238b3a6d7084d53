package com.zenvovan.repository;

import androidx.room.f_2;
import androidx.room.i;
import androidx.room.k;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvovan.repository.dao.LevelDao;
import com.zenvovan.repository.dao.LevelDaoImpl;
import com.zenvovan.repository.dao.TopicDao;
import com.zenvovan.repository.dao.TopicDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database with two tables, topics_table and levels_table. Each DAO is created lazily,
 * once per database instance.
 */
public final class GameDatabase_Impl extends GameDatabase
{
    /**
     * These fields are volatile so the unlocked first check in the getters sees a fully
     * constructed DAO.
     */
    private volatile TopicDao _topicDao;

    private volatile LevelDao _levelDao;

    /**
     * The fast path returns without locking. The second null check under the lock stops two
     * threads from each creating a LevelDaoImpl.
     */
    @Override
    public LevelDao levelDao() {
        if (_levelDao != null) {
            return _levelDao;
        } else {
            synchronized(this) {
                if(_levelDao == null) {
                    _levelDao = new LevelDaoImpl(this);
                }
                return _levelDao;
            }
        }
    }

    /**
     * Same double-checked creation as levelDao, for the topic DAO.
     */
    @Override
    public TopicDao topicDao() {
        if (_topicDao != null) {
            return _topicDao;
        } else {
            synchronized(this) {
                if(_topicDao == null) {
                    _topicDao = new TopicDaoImpl(this);
                }
                return _topicDao;
            }
        }
    }

    @Override
    protected f_2 e() {
        // Both maps are empty with capacity 0. The table names passed below must match the CREATE
        // TABLE statements.
        HashMap<String, String> _shadowablesColumnsMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>>_shadowablesForeignKeysMap = new HashMap<String, Set<String>>(0);
        return new f_2(this, _shadowablesColumnsMap, _shadowablesForeignKeysMap, "topics_table","levels_table");
    }

    @Override
    protected SupportSQLiteOpenHelper f(androidx.room.a_2 _databaseConfiguration) {
        final k _openCallback = new k(_databaseConfiguration, new k.a_2(1) {
            @Override
            public void a(SupportSQLiteDatabase _db) {
                // These statements must stay in step with the column maps in g() below. Every
                // INTEGER column is NOT NULL, and every TEXT column allows null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `topics_table` (`id` INTEGER NOT NULL, `themeId` INTEGER NOT NULL, `name` TEXT, `punchLine` TEXT, `iconResId` TEXT, `isUnlocked` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `isLetter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `levels_table` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, `doorNumber` INTEGER NOT NULL, `verticalCellCount` INTEGER NOT NULL, `horizontalCellCount` INTEGER NOT NULL, `currentLevel` INTEGER NOT NULL, `words` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal here must be identical to the first string passed after the
                // callback object further down.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51c8b7e9313c6969aeb23fe04af54c5e')");
            }

            @Override
            public void b(SupportSQLiteDatabase _db) {
                // Both tables are dropped before the loop, so each b(_db) call sees the database
                // without them.
                _db.execSQL("DROP TABLE IF EXISTS `topics_table`");
                _db.execSQL("DROP TABLE IF EXISTS `levels_table`");
                // When g is null, nothing is called after the drop.
                if (GameDatabase_Impl.this.g != null) {
                    int _size = GameDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((i.b_2) GameDatabase_Impl.this.g.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(SupportSQLiteDatabase _db) {
                if (GameDatabase_Impl.this.g != null) {
                    int _size = GameDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((i.b_2) GameDatabase_Impl.this.g.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase _db) {
                // a is assigned before m(_db) and the loop, so both run with it already set.
                GameDatabase_Impl.this.a = _db;
                GameDatabase_Impl.this.m(_db);
                if (GameDatabase_Impl.this.g != null) {
                    int _size = GameDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((i.b_2) GameDatabase_Impl.this.g.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase _db) {
            }

            @Override
            public void f(SupportSQLiteDatabase _db) {
                androidx.room.r.c_2.a(_db);
            }

            @Override
            protected k.b_2 g(SupportSQLiteDatabase _db) {
                // Each entry's name, type and true/false flag mirror the topics_table statement,
                // where true marks a NOT NULL column. Any column change must appear in both
                // places.
                final HashMap<String, androidx.room.r.f_2.a_2> _columnsTopicsTable = new HashMap<String, androidx.room.r.f_2.a_2>(8);
                _columnsTopicsTable.put("id", new androidx.room.r.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsTopicsTable.put("themeId", new androidx.room.r.f_2.a_2("themeId", "INTEGER", true, 0, null, 1));
                _columnsTopicsTable.put("name", new androidx.room.r.f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsTopicsTable.put("punchLine", new androidx.room.r.f_2.a_2("punchLine", "TEXT", false, 0, null, 1));
                _columnsTopicsTable.put("iconResId", new androidx.room.r.f_2.a_2("iconResId", "TEXT", false, 0, null, 1));
                _columnsTopicsTable.put("isUnlocked", new androidx.room.r.f_2.a_2("isUnlocked", "INTEGER", true, 0, null, 1));
                _columnsTopicsTable.put("isExpanded", new androidx.room.r.f_2.a_2("isExpanded", "INTEGER", true, 0, null, 1));
                _columnsTopicsTable.put("isLetter", new androidx.room.r.f_2.a_2("isLetter", "INTEGER", true, 0, null, 1));
                // These sets are empty because the schema declares no foreign keys or indices.
                // Adding one to CREATE TABLE needs a matching entry here.
                final HashSet<androidx.room.r.f_2.b_2> _foreignKeysTopicsTable = new HashSet<androidx.room.r.f_2.b_2>(0);
                final HashSet<androidx.room.r.f_2.d_2> _indicesTopicsTable = new HashSet<androidx.room.r.f_2.d_2>(0);
                final androidx.room.r.f_2 _infoTopicsTable = new androidx.room.r.f_2("topics_table", _columnsTopicsTable, _foreignKeysTopicsTable, _indicesTopicsTable);
                // The actual table is read back from _db and compared with the expected
                // description.
                final androidx.room.r.f_2 _existingTopicsTable = androidx.room.r.f_2.a(_db, "topics_table");
                // This returns at the first mismatch, so levels_table is not checked when
                // topics_table differs. The message includes both descriptions.
                if (!_infoTopicsTable.equals(_existingTopicsTable)) {
                    return new k.b_2(false, "topics_table(com.zenvovan.model.core.Topic).\n"
                            + " Expected:\n" + _infoTopicsTable + "\n"
                            + " Found:\n" + _existingTopicsTable);
                }
                // Same expectations for levels_table, which must match its CREATE TABLE statement
                // column for column.
                final HashMap<String, androidx.room.r.f_2.a_2> _columnsLevelsTable = new HashMap<String, androidx.room.r.f_2.a_2>(8);
                _columnsLevelsTable.put("id", new androidx.room.r.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLevelsTable.put("topicId", new androidx.room.r.f_2.a_2("topicId", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("statusId", new androidx.room.r.f_2.a_2("statusId", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("doorNumber", new androidx.room.r.f_2.a_2("doorNumber", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("verticalCellCount", new androidx.room.r.f_2.a_2("verticalCellCount", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("horizontalCellCount", new androidx.room.r.f_2.a_2("horizontalCellCount", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("currentLevel", new androidx.room.r.f_2.a_2("currentLevel", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("words", new androidx.room.r.f_2.a_2("words", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.r.f_2.b_2> _foreignKeysLevelsTable = new HashSet<androidx.room.r.f_2.b_2>(0);
                final HashSet<androidx.room.r.f_2.d_2> _indicesLevelsTable = new HashSet<androidx.room.r.f_2.d_2>(0);
                final androidx.room.r.f_2 _infoLevelsTable = new androidx.room.r.f_2("levels_table", _columnsLevelsTable, _foreignKeysLevelsTable, _indicesLevelsTable);
                final androidx.room.r.f_2 _existingLevelsTable = androidx.room.r.f_2.a(_db, "levels_table");
                if (!_infoLevelsTable.equals(_existingLevelsTable)) {
                    return new k.b_2(false, "levels_table(com.zenvovan.model.core.Level).\n"
                            + " Expected:\n" + _infoLevelsTable + "\n"
                            + " Found:\n" + _existingLevelsTable);
                }
                // Reached only when both tables match exactly.
                return new k.b_2(true, null);
            }
        }, "51c8b7e9313c6969aeb23fe04af54c5e", "8ed07e1de880e919a84899d744ff1013");
        final SupportSQLiteOpenHelper.Configuration.a_2 _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(_databaseConfiguration.b);
        _sqliteConfig.c(_databaseConfiguration.c);
        _sqliteConfig.b(_openCallback);
        final SupportSQLiteOpenHelper _helper = _databaseConfiguration.a.create(_sqliteConfig.a());
        return _helper;
    }
}
