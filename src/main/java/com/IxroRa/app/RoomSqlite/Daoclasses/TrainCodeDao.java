/*
 * Stores and reads TrainInfo rows, each a name and a code, in the TrainCodeBean table using Room's
 * low-level query and insertion classes directly. The constructor builds the insertion adapter
 * that holds the insert SQL and its parameter binding, and insertAll runs that adapter inside one
 * transaction. getAll and countTable each acquire a RoomSQLiteQuery, read its cursor, and close
 * the cursor and release the query in a finally block. getAllTrainCodes returns the same list as
 * getAll.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.IxroRa.app.model.TrainInfo;

import java.util.ArrayList;
import java.util.List;

public class TrainCodeDao implements TrainInfoDao
{
    private final RoomDatabase database;

    private final EntityInsertionAdapter<TrainInfo> insertionAdapter;


    public TrainCodeDao(RoomDatabase database) {
        this.database = database;
        // The adapter keeps the insert statement and binds each entity into it; with OR REPLACE, a
        // row that breaks a uniqueness constraint replaces the existing row instead of failing.
        insertionAdapter = new EntityInsertionAdapter<TrainInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TrainCodeBean`(`name`,`code`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrainInfo value) {
                // Parameter 1 is name and 2 is code, in the column order of createQuery; null
                // fields go through bindNull rather than bindString.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
            }
        };
    }

    @Override
    public List<TrainInfo> getAll() {
        // No arguments are bound because the SQL has no placeholders; SQLite table names ignore
        // case, so trainCodeBean here names the same table as the insert's TrainCodeBean.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trainCodeBean", 0);
        Cursor _cursor = database.query(_statement);
        try {
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            // getCount only sizes the list; an empty table gives an empty list, never null.
            List<TrainInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(_cursorIndexOfName);
                final String _item_1;
                _item_1 = _cursor.getString(_cursorIndexOfCode);
                final TrainInfo _item_2;
                // The code is passed as the first constructor argument and the name as the second.
                _item_2 = new TrainInfo(_item_1, _item);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            // Runs on every exit, including when getColumnIndexOrThrow throws because a column is
            // missing, so the cursor and pooled query are never left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TrainInfo> getAllTrainCodes() {
        return getAll();
    }

    @Override
    public void insertAll(List<TrainInfo> trainCodes) {
        database.beginTransaction();
        try {
            // If any element fails, setTransactionSuccessful is skipped and endTransaction rolls
            // back the whole list, so a batch is stored entirely or not at all.
            insertionAdapter.insert(trainCodes);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int countTable() {
        final String _sql = "SELECT COUNT(*) from trainCodeBean";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            // COUNT(*) returns exactly one row, so the fallback to 0 covers only an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
