/*
 * Concrete Room database for topics_table and levels_table. It creates each DAO lazily, clears
 * both tables on request and builds the open helper whose delegate creates, drops, validates and
 * opens the schema at version 1. The helper comes from the configuration's
 * sqliteOpenHelperFactory, so the SQLCipher factory set in GameDatabase decides how the file is
 * opened. Callbacks registered in mCallbacks are forwarded on create, destructive drop and open,
 * which is how GameDatabase's fill tasks are started.
 */
package com.zenvovan.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvovan.repository.dao.LevelDao;
import com.zenvovan.repository.dao.LevelDaoImpl;
import com.zenvovan.repository.dao.TopicDao;
import com.zenvovan.repository.dao.TopicDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GameDatabase_Impl extends GameDatabase
{
    /**
     * Cached DAO; volatile so the unlocked read in topicDao sees a fully built object.
     */
    private volatile TopicDao _topicDao;

    private volatile LevelDao _levelDao;

    /**
     * Double-checked creation: the second check under the lock keeps two racing threads from each
     * making a LevelDaoImpl, so one DAO serves this database.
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
    public void clearAllTables() {
        // Throws if called on the main thread, even though the builder allows main-thread queries
        // for DAOs.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so the tables are cleared together or not at
            // all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `topics_table`");
            _db.execSQL("DELETE FROM `levels_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction: a full WAL checkpoint, then VACUUM only when no outer
            // transaction is still open, since SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no table stands in for another; changes are tracked on the two
        // named tables only.
        HashMap<String, String> _shadowablesColumnsMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>>_shadowablesForeignKeysMap = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowablesColumnsMap, _shadowablesForeignKeysMap, "topics_table","levels_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _databaseConfiguration) {
        // 1 is the schema version; the two hashes passed at the end are the identity hash, which
        // must match the one stored in room_master_table, and the legacy hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These statements must stay in step with the column maps in onValidateSchema()
                // below. Every INTEGER column is NOT NULL, and every TEXT column allows null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `topics_table` (`id` INTEGER NOT NULL, `themeId` INTEGER NOT NULL, `name` TEXT, `punchLine` TEXT, `iconResId` TEXT, `isUnlocked` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `isLetter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `levels_table` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, `doorNumber` INTEGER NOT NULL, `verticalCellCount` INTEGER NOT NULL, `horizontalCellCount` INTEGER NOT NULL, `currentLevel` INTEGER NOT NULL, `words` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in the fixed row 42 so later opens can compare it with
                // the hash given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51c8b7e9313c6969aeb23fe04af54c5e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Both tables are dropped before the loop, so each onDestructiveMigration(_db) call
                // sees the database without them.
                _db.execSQL("DROP TABLE IF EXISTS `topics_table`");
                _db.execSQL("DROP TABLE IF EXISTS `levels_table`");
                // When mCallbacks is null, nothing is called after the drop.
                if (GameDatabase_Impl.this.mCallbacks != null) {
                    int _size = GameDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GameDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to every registered callback; GameDatabase's callback starts
                // the asset fill from here.
                if (GameDatabase_Impl.this.mCallbacks != null) {
                    int _size = GameDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GameDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker(_db) and the loop, so
                // both run with it already set.
                GameDatabase_Impl.this.mDatabase = _db;
                GameDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (GameDatabase_Impl.this.mCallbacks != null) {
                    int _size = GameDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GameDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Nothing is prepared before a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers after a migration; this schema declares no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTopicsTable = new HashMap<String, TableInfo.Column>(8);
                // Column arguments: name, type, not-null flag, primary-key position, default
                // value, creation source; id is the only key column at position 1, every other
                // column has 0.
                _columnsTopicsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTopicsTable.put("themeId", new TableInfo.Column("themeId", "INTEGER", true, 0, null, 1));
                // TEXT columns pass false for not-null, matching the CREATE statement where they
                // allow null.
                _columnsTopicsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTopicsTable.put("punchLine", new TableInfo.Column("punchLine", "TEXT", false, 0, null, 1));
                _columnsTopicsTable.put("iconResId", new TableInfo.Column("iconResId", "TEXT", false, 0, null, 1));
                _columnsTopicsTable.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, 1));
                _columnsTopicsTable.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, 1));
                _columnsTopicsTable.put("isLetter", new TableInfo.Column("isLetter", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopicsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTopicsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopicsTable = new TableInfo("topics_table", _columnsTopicsTable, _foreignKeysTopicsTable, _indicesTopicsTable);
                final TableInfo _existingTopicsTable = TableInfo.read(_db, "topics_table");
                // A mismatch returns failure right away, with the expected and found descriptions
                // joined into the message, so levels_table is not checked.
                if (!_infoTopicsTable.equals(_existingTopicsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "topics_table(com.zenvovan.model.core.Topic).\n"
                            + " Expected:\n" + _infoTopicsTable + "\n"
                            + " Found:\n" + _existingTopicsTable);
                }
                final HashMap<String, TableInfo.Column> _columnsLevelsTable = new HashMap<String, TableInfo.Column>(8);
                _columnsLevelsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLevelsTable.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("doorNumber", new TableInfo.Column("doorNumber", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("verticalCellCount", new TableInfo.Column("verticalCellCount", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("horizontalCellCount", new TableInfo.Column("horizontalCellCount", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("currentLevel", new TableInfo.Column("currentLevel", "INTEGER", true, 0, null, 1));
                _columnsLevelsTable.put("words", new TableInfo.Column("words", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLevelsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLevelsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLevelsTable = new TableInfo("levels_table", _columnsLevelsTable, _foreignKeysLevelsTable, _indicesLevelsTable);
                final TableInfo _existingLevelsTable = TableInfo.read(_db, "levels_table");
                if (!_infoLevelsTable.equals(_existingLevelsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "levels_table(com.zenvovan.model.core.Level).\n"
                            + " Expected:\n" + _infoLevelsTable + "\n"
                            + " Found:\n" + _existingLevelsTable);
                }
                // Reached only when both tables match column by column.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "51c8b7e9313c6969aeb23fe04af54c5e", "8ed07e1de880e919a84899d744ff1013");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_databaseConfiguration.context);
        // The name comes from the configuration, which is the "magic_db" given in
        // GameDatabase.buildDatabase.
        _sqliteConfig.name(_databaseConfiguration.name);
        _sqliteConfig.callback(_openCallback);
        // The configured factory builds the helper, so the SQLCipher passphrase applies to every
        // connection.
        final SupportSQLiteOpenHelper _helper = _databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
        return _helper;
    }
}
