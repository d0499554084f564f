/*
 * Reads and writes name and code pairs in the StaionCodeBean table. Both insert methods share one
 * insertion adapter and wrap it in a transaction on the shared database. The reads return all
 * pairs, up to five names, the row count, or the name stored for one exact code. Every read closes
 * its cursor and releases its statement in a finally block.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.IxroRa.app.model.StationCode;

import java.util.ArrayList;
import java.util.List;

public class StationNameDaoImpl implements StationNameDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfStationCode;

    public StationNameDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStationCode = new EntityInsertionAdapter<StationCode>(__db) {
            @Override
            public String createQuery() {
                // The queries below spell the table staionCodeBean in lower case; SQLite table
                // names ignore case, so all of them hit this table. With OR REPLACE, a row that
                // conflicts on a key or unique constraint replaces the stored one.
                return "INSERT OR REPLACE INTO `StaionCodeBean`(`name`,`code`) VALUES (?,?)";
            }

            // name goes to placeholder 1 and code to placeholder 2, matching the column list
            // above; null strings are sent as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, StationCode value) {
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

    /**
     * The whole list goes through one begin/setTransactionSuccessful/end bracket.
     * setTransactionSuccessful() is skipped when the insert throws, and endTransaction() always
     * runs.
     */
    @Override
    public void insertAll(List<StationCode> stationCode) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStationCode.insert(stationCode);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Uses the same transaction bracket as insertAll, but for one entity: endTransaction always
     * runs, and the row is kept only if the insert returns normally.
     */
    @Override
    public void insert(StationCode stationCode) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStationCode.insert(stationCode);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<StationCode> getAllStationCode() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM staionCodeBean", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            List<StationCode> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row becomes a StationCode built with name first and code second.
                _result.add(new StationCode(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfCode)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getAllStationname() {
        // LIMIT 5 returns at most five names and, with no ORDER BY, which five is not specified.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM staionCodeBean limit 5", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countTable() {
        int count = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from staionCodeBean", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // COUNT(*) yields one row even for an empty table, so this branch gives 0 there.
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            }
            return count;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getAllStationNameByCode(String stationCode) {
        // == is plain equality, so unlike LIKE it is case-sensitive and treats % and _ literally;
        // a null argument compares as NULL and matches no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM staionCodeBean where code == ?", 1);
        if (stationCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, stationCode);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // When several rows share the code, the name from the first row the cursor returns is
            // used; no match returns null.
            if (_cursor.moveToFirst()) {
                return _cursor.getString(0);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
