package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.a.c.b.i;
import android.database.Cursor;

import com.IxroRa.app.model.StationCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes station name/code pairs. The table is spelled StaionCodeBean on insert and
 * staionCodeBean in queries. SQLite matches table names case-insensitively, so both refer to the
 * same table.
 */
public class StationNameDaoImpl implements StationNameDao {
    private final android.a.c.b.f __db;
    private final android.a.c.b.c_2 __insertionAdapterOfStationCode;

    public StationNameDaoImpl(android.a.c.b.f __db) {
        this.__db = __db;
        // INSERT OR REPLACE replaces a conflicting row instead of aborting. Name binds to
        // placeholder 1 and code to placeholder 2, matching the column list.
        this.__insertionAdapterOfStationCode = new android.a.c.b.c_2<StationCode>(__db) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `StaionCodeBean`(`name`,`code`) VALUES (?,?)";
            }

            @Override
            public void a(android.a.c.a.f stmt, StationCode value) {
                if (value.getName() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getName());
                }
                if (value.getCode() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getCode());
                }
            }
        };
    }

    /**
     * The whole list goes through one f()/h()/g() bracket. h() is skipped when the insert throws,
     * and g() always runs.
     */
    @Override
    public void insertAll(List<StationCode> stationCode) {
        this.__db.f();
        try {
            this.__insertionAdapterOfStationCode.a(stationCode);
            this.__db.h();
        } finally {
            this.__db.g();
        }
    }

    /**
     * Same bracket as insertAll, but for a single station.
     */
    @Override
    public void insert(StationCode stationCode) {
        this.__db.f();
        try {
            this.__insertionAdapterOfStationCode.a(stationCode);
            this.__db.h();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public List<StationCode> getAllStationCode() {
        i _statement = i.a("SELECT * FROM staionCodeBean", 0);
        Cursor _cursor = this.__db.a(_statement);
        try {
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            List<StationCode> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new StationCode(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfCode)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public List<String> getAllStationname() {
        // This returns at most five names, in no set order, not the full list.
        i _statement = i.a("SELECT name FROM staionCodeBean limit 5", 0);
        Cursor _cursor = this.__db.a(_statement);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public int countTable() {
        int count = 0;
        i _statement = i.a("SELECT COUNT(*) from staionCodeBean", 0);
        Cursor _cursor = this.__db.a(_statement);
        try {
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            }
            return count;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public String getAllStationNameByCode(String stationCode) {
        // In SQLite, == means plain equality, and it is case-sensitive, unlike LIKE. This returns
        // the first matching name, or null when there is no match. A null code binds NULL, which
        // never equals anything, so it also returns null.
        i _statement = i.a("SELECT name FROM staionCodeBean where code == ?", 1);
        if (stationCode == null) {
            _statement.a(1);
        } else {
            _statement.a(1, stationCode);
        }
        Cursor _cursor = this.__db.a(_statement);
        try {
            if (_cursor.moveToFirst()) {
                return _cursor.getString(0);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
