/*
 * Maps Topic objects to and from rows of topics_table through Room's runtime helpers. The
 * constructor prepares a single insertion adapter that binds the eight Topic columns, writing the
 * three text fields as SQL NULL when absent and the three flags as 0 or 1, and insertAll runs that
 * adapter inside one transaction. getAllTopics and getTopicById bind their query, look up column
 * positions by name, and copy rows into new Topic objects, reading nonzero flag values as true.
 * Each read closes its cursor and releases its pooled statement in a finally block.
 */
package com.zenvovan.repository.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvovan.model.core.Topic;

import java.util.ArrayList;
import java.util.List;

public final class TopicDaoImpl implements TopicDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Topic> __insertionAdapterOfTopic;

    public TopicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Created once with the DAO and shared by all insertAll calls, which bind each Topic
        // through the statement built from createQuery.
        this.__insertionAdapterOfTopic = new EntityInsertionAdapter<Topic>(__db) {
            @Override
            public String createQuery() {
                // A topic whose key already exists replaces the stored row instead of raising a
                // constraint error; the column list order sets the placeholder indexes used in
                // bind.
                return "INSERT OR REPLACE INTO `topics_table` (`id`,`themeId`,`name`,`punchLine`,`iconResId`,`isUnlocked`,`isExpanded`,`isLetter`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Topic value) {
                // The id and themeId values are bound as longs at indexes 1 and 2, matching the
                // first two columns of the INSERT.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getThemeId());
                // The name, punchLine and iconResId values may be null; bindString cannot take
                // null, so each is checked and bound as SQL NULL instead.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getPunchLine() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPunchLine());
                }
                if (value.getIconResId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIconResId());
                }
                // The three flags are stored as 1 for true and 0 for false at indexes 6 to 8.
                final int _tmp = value.isUnlocked() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1 = value.isExpanded() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2 = value.isLetter() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
            }
        };
    }

    @Override
    public void insertAll(List<Topic> topics) {
        // Room guard against running this blocking transaction from inside a suspending one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the insert once for every topic in the list, in list order.
            __insertionAdapterOfTopic.insert(topics);
            // Because endTransaction() sits in finally, it runs whether or not insert() throws;
            // setTransactionSuccessful() only follows a complete pass over the list.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Topic> getAllTopics() {
        final String _sql = "select * from topics_table";
        // The pool slot is sized for zero arguments, since the query has no placeholders; the
        // pooled statement still has to be released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Resolving positions by name once keeps the row loop cheap; a renamed or dropped
            // column fails here with an exception.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "themeId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPunchLine = CursorUtil.getColumnIndexOrThrow(_cursor, "punchLine");
            final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResId");
            final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
            final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfIsLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isLetter");
            // Presized from the row count; an empty table returns an empty list rather than null.
            final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
            // Visits every row from the first, starting before it; the order is whatever SQLite
            // returns, as the query has no ORDER BY.
            while (_cursor.moveToNext()) {
                final Topic _item;
                _item = new Topic();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpThemeId;
                _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
                _item.setThemeId(_tmpThemeId);
                final String _tmpName;
                // For a NULL column, getString returns null, which round-trips the null values
                // bound on insert.
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpPunchLine;
                _tmpPunchLine = _cursor.getString(_cursorIndexOfPunchLine);
                _item.setPunchLine(_tmpPunchLine);
                final String _tmpIconResId;
                _tmpIconResId = _cursor.getString(_cursorIndexOfIconResId);
                _item.setIconResId(_tmpIconResId);
                final boolean _tmpIsUnlocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
                // Anything other than 0 counts as true, so a stored 1 sets the flag and 0 clears
                // it.
                _tmpIsUnlocked = _tmp != 0;
                _item.setUnlocked(_tmpIsUnlocked);
                final boolean _tmpIsExpanded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
                _tmpIsExpanded = _tmp_1 != 0;
                _item.setExpanded(_tmpIsExpanded);
                final boolean _tmpIsLetter;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLetter);
                _tmpIsLetter = _tmp_2 != 0;
                _item.setLetter(_tmpIsLetter);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Topic getTopicById(int id) {
        final String _sql = "SELECT * FROM topics_table where id = ?";
        // One argument slot for the id placeholder, filled at index 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "themeId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPunchLine = CursorUtil.getColumnIndexOrThrow(_cursor, "punchLine");
            final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResId");
            final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
            final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfIsLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isLetter");
            final Topic _result;
            // Reads at most one row; when no topic has this id the result is null, so callers must
            // check for it.
            if (_cursor.moveToFirst()) {
                _result = new Topic();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpThemeId;
                _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
                _result.setThemeId(_tmpThemeId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpPunchLine;
                _tmpPunchLine = _cursor.getString(_cursorIndexOfPunchLine);
                _result.setPunchLine(_tmpPunchLine);
                final String _tmpIconResId;
                _tmpIconResId = _cursor.getString(_cursorIndexOfIconResId);
                _result.setIconResId(_tmpIconResId);
                final boolean _tmpIsUnlocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUnlocked);
                _tmpIsUnlocked = _tmp != 0;
                _result.setUnlocked(_tmpIsUnlocked);
                final boolean _tmpIsExpanded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
                _tmpIsExpanded = _tmp_1 != 0;
                _result.setExpanded(_tmpIsExpanded);
                final boolean _tmpIsLetter;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLetter);
                _tmpIsLetter = _tmp_2 != 0;
                _result.setLetter(_tmpIsLetter);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit path, so a throwing read still frees the cursor and returns the
            // statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
