/*
 * Maps Level objects to and from rows of levels_table using Room's runtime helpers. The
 * constructor builds one insertion adapter that binds the eight columns of a Level, with the word
 * list turned into JSON text by JsonConverter, and insertAll drives that adapter inside a single
 * transaction. The two read methods bind their parameter into a pooled query, resolve column
 * positions by name, then copy each row into a fresh Level, turning the currentLevel integer back
 * into a boolean and parsing words from JSON. Every cursor and pooled statement is closed and
 * released in a finally block, so nothing leaks when a read throws.
 */
package com.zenvovan.repository.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.repository.json.JsonConverter;

import java.util.ArrayList;
import java.util.List;

public final class LevelDaoImpl implements LevelDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO and reused by every insertAll call; it compiles its INSERT statement from
     * createQuery and fills it through bind for each entity.
     */
    private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel;

    public LevelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLevel = new EntityInsertionAdapter<Level>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a unique or primary key replace
                // the stored one instead of failing; the column order here fixes the placeholder
                // indexes used in bind.
                return "INSERT OR REPLACE INTO `levels_table` (`id`,`topicId`,`statusId`,`doorNumber`,`verticalCellCount`,`horizontalCellCount`,`currentLevel`,`words`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Level value) {
                // Indexes 1 to 8 follow the column list in createQuery; reordering either side
                // without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTopicId());
                stmt.bindLong(3, value.getStatusId());
                stmt.bindLong(4, value.getDoorNumber());
                stmt.bindLong(5, value.getVerticalCellCount());
                stmt.bindLong(6, value.getHorizontalCellCount());
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                final int _tmp = value.isCurrentLevel() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // The word list goes into one text column as JSON; if the converter returns null
                // the column is written as SQL NULL.
                final String _tmp_s = JsonConverter.toJson(value.getWords());
                if (_tmp_s == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_s);
                }
            }
        };
    }

    @Override
    public void insertAll(List<Level> levels) {
        // Room check that rejects this blocking call when the thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // endTransaction() sits in finally, so it runs whether or not insert() throws;
        // setTransactionSuccessful() is reached only after every level in the list has gone
        // through insert().
        try {
            __insertionAdapterOfLevel.insert(levels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Level getLevelById(int id) {
        final String _sql = "SELECT * FROM levels_table where id = ?";
        // Takes a statement from Room's shared pool sized for one argument; the finally block must
        // release it so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as returned rather than a copied one, and null
        // means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read; a missing column
            // throws here rather than returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
            final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
            final int _cursorIndexOfDoorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "doorNumber");
            final int _cursorIndexOfVerticalCellCount = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalCellCount");
            final int _cursorIndexOfHorizontalCellCount = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalCellCount");
            final int _cursorIndexOfCurrentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLevel");
            final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
            final Level _result;
            // Only the first matching row is read; when no row has this id the method returns
            // null, so callers must check for it.
            if (_cursor.moveToFirst()) {
                _result = new Level();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpTopicId;
                _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                _result.setTopicId(_tmpTopicId);
                final int _tmpStatusId;
                _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
                _result.setStatusId(_tmpStatusId);
                final int _tmpDoorNumber;
                _tmpDoorNumber = _cursor.getInt(_cursorIndexOfDoorNumber);
                _result.setDoorNumber(_tmpDoorNumber);
                final int _tmpVerticalCellCount;
                _tmpVerticalCellCount = _cursor.getInt(_cursorIndexOfVerticalCellCount);
                _result.setVerticalCellCount(_tmpVerticalCellCount);
                final int _tmpHorizontalCellCount;
                _tmpHorizontalCellCount = _cursor.getInt(_cursorIndexOfHorizontalCellCount);
                _result.setHorizontalCellCount(_tmpHorizontalCellCount);
                final boolean _tmpCurrentLevel;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCurrentLevel);
                // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
                _tmpCurrentLevel = _tmp != 0;
                _result.setCurrentLevel(_tmpCurrentLevel);
                final List<Word> _tmpWords;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfWords);
                // Rebuilds the word list from the JSON text that bind wrote on insert.
                _tmpWords = JsonConverter.parseWords(_tmp_1);
                _result.setWords(_tmpWords);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on both the normal
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Level> getLevelsByTopicId(int topicId) {
        final String _sql = "select * from levels_table where topicId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, topicId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
            final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
            final int _cursorIndexOfDoorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "doorNumber");
            final int _cursorIndexOfVerticalCellCount = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalCellCount");
            final int _cursorIndexOfHorizontalCellCount = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalCellCount");
            final int _cursorIndexOfCurrentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLevel");
            final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
            // Sized to the row count so the list does not grow while filling; no matching rows
            // yields an empty list, never null.
            final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, in the order
            // SQLite returns them since the query has no ORDER BY.
            while (_cursor.moveToNext()) {
                final Level _item;
                _item = new Level();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpTopicId;
                _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                _item.setTopicId(_tmpTopicId);
                final int _tmpStatusId;
                _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
                _item.setStatusId(_tmpStatusId);
                final int _tmpDoorNumber;
                _tmpDoorNumber = _cursor.getInt(_cursorIndexOfDoorNumber);
                _item.setDoorNumber(_tmpDoorNumber);
                final int _tmpVerticalCellCount;
                _tmpVerticalCellCount = _cursor.getInt(_cursorIndexOfVerticalCellCount);
                _item.setVerticalCellCount(_tmpVerticalCellCount);
                final int _tmpHorizontalCellCount;
                _tmpHorizontalCellCount = _cursor.getInt(_cursorIndexOfHorizontalCellCount);
                _item.setHorizontalCellCount(_tmpHorizontalCellCount);
                final boolean _tmpCurrentLevel;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCurrentLevel);
                _tmpCurrentLevel = _tmp != 0;
                _item.setCurrentLevel(_tmpCurrentLevel);
                final List<Word> _tmpWords;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfWords);
                _tmpWords = JsonConverter.parseWords(_tmp_1);
                _item.setWords(_tmpWords);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
