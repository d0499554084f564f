/*
 * Stores the pnrNo of a StationItem in the PnrNumber table and reads all stored values back.
 * insertAll writes one item through an insertion adapter inside a transaction on the shared
 * database, and getAllPnrNumber returns the column as plain strings.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.IxroRa.app.model.StationItem;

import java.util.ArrayList;
import java.util.List;

public class PnrNumberDaoImpl implements PnrNumberDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPnrNumber;

    public PnrNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPnrNumber = new EntityInsertionAdapter<StationItem>(__db) {
            @Override
            public String createQuery() {
                // Only the pnrNo column is written; with OR REPLACE, a value that conflicts with a
                // key or unique constraint replaces the existing row instead of failing.
                return "INSERT OR REPLACE INTO `PnrNumber`(`pnrNo`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StationItem value) {
                if (value.getPnrNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPnrNo());
                }
            }
        };
    }

    /**
     * Inserts a single item. endTransaction() always runs, and setTransactionSuccessful() is
     * skipped if the insert throws.
     */
    @Override
    public void insertAll(StationItem pnrItem) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPnrNumber.insert(pnrItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<String> getAllPnrNumber() {
        // The table name here differs in case from the insert's PnrNumber, which SQLite treats as
        // the same table. With no ORDER BY, the order of the returned strings is not specified.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT pnrNo FROM pnrNumber", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column 0 is pnrNo, the only selected column, so no index lookup by name is
                // needed.
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
