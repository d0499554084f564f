package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.a.c.b.i;
import android.database.Cursor;

import com.IxroRa.app.model.StationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and lists PNR numbers in the PnrNumber table, one column per row.
 */
public class PnrNumberDaoImpl implements PnrNumberDao {
    private final android.a.c.b.f __db;
    private final android.a.c.b.c_2 __insertionAdapterOfPnrNumber;

    public PnrNumberDaoImpl(android.a.c.b.f __db) {
        this.__db = __db;
        // INSERT OR REPLACE replaces a conflicting row instead of failing. A null pnrNo is bound
        // as SQL NULL.
        this.__insertionAdapterOfPnrNumber = new android.a.c.b.c_2<StationItem>(__db) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `PnrNumber`(`pnrNo`) VALUES (?)";
            }

            @Override
            public void a(android.a.c.a.f stmt, StationItem value) {
                if (value.getPnrNo() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getPnrNo());
                }
            }
        };
    }

    /**
     * Inserts a single item. g() always runs, and h() is skipped if the insert throws.
     */
    @Override
    public void insertAll(StationItem entityStation) {
        this.__db.f();
        try {
            this.__insertionAdapterOfPnrNumber.a(entityStation);
            this.__db.h();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public List<String> getAllPnrNumber() {
        // The numbers come back in no set order; an empty table gives an empty list.
        i _statement = i.a("SELECT pnrNo FROM pnrNumber", 0);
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
}
