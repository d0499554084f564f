/*
 * Writes lists of OfflineDetailsBean rows into one table and reads them back through four list
 * queries and a row count. The constructor builds a single insertion adapter whose SQL text and
 * binder must agree on thirteen column positions, and insertAll drives that adapter inside a
 * transaction on the shared RoomDatabase. Each read acquires a RoomSQLiteQuery, binds its
 * arguments by index, runs it on the database, resolves column indexes by name and turns every
 * cursor row into a bean through the same constructor call followed by setSlNo. The reads differ
 * only in their SQL: grouping by train number, pattern matching on the train number, or matching
 * on station codes.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.IxroRa.app.model.OfflineDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the OfflineDetailsBean table. Every query method builds its list from a
 * cursor, then closes the cursor and calls release() on the statement in a finally block. Both are
 * released even if reading a row throws.
 */
public class OfflineDataDaoImpl implements OfflineDataDao {
    /**
     * Database that every method runs its queries and transactions on; it is supplied by the
     * caller and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insertAll call; it holds the INSERT text
     * from createQuery and fills it through bind for each entity.
     */
    private final EntityInsertionAdapter __insertionAdapterOfOfflineDetailsBean;

    /**
     * Creates the adapter as an anonymous subclass bound to the same database, so inserts run on
     * the connection that insertAll wraps in its transaction.
     */
    public OfflineDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineDetailsBean = new EntityInsertionAdapter<OfflineDetailsBean>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers: slNo is 1, trainNo 2, and
                // so on up to cStation at 13, and bind must use the same numbers. With OR REPLACE,
                // a row that conflicts with an existing key or unique constraint replaces the old
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `OfflineDetailsBean`(`slNo`,`trainNo`,`trainName`,`seq`,`arrivalTime`,`departureTime`,`distance`,`fromStation`,`fromStationCode`,`toStation`,`toStationCode`,`cStationCode`,`cStation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called by the adapter once per entity; it binds slNo with bindLong and every other
            // field as text or as NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineDetailsBean value) {
                // a slNo of 0 ends up as NULL through nullif in the query
                stmt.bindLong(1, value.getSlNo());
                // Each nullable string is checked and sent with bindNull as SQL NULL rather than
                // passed to bindString; the same pattern repeats for placeholders 3 to 13.
                if (value.getTrainNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrainNo());
                }
                if (value.getTrainName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTrainName());
                }
                if (value.getSeq() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSeq());
                }
                if (value.getArrivalTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getArrivalTime());
                }
                if (value.getDepartureTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDepartureTime());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDistance());
                }
                if (value.getFromStation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFromStation());
                }
                if (value.getFromStationCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFromStationCode());
                }
                if (value.getToStation() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getToStation());
                }
                if (value.getToStationCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getToStationCode());
                }
                // The last two fields are read directly rather than through getters; they go to
                // placeholders 12 and 13, matching cStationCode and cStation as the final columns
                // in createQuery.
                if (value.cStationCode == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.cStationCode);
                }
                if (value.cStation == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.cStation);
                }
            }
        };
    }

    /**
     * setTransactionSuccessful() is only reached when the adapter call returns normally.
     * endTransaction() runs in every case,
     * including when the insert throws partway through the list.
     */
    @Override
    public void insertAll(List<OfflineDetailsBean> offlineDetailsBeans) {
        this.__db.beginTransaction();
        try {
            // The adapter inserts every element with one compiled statement; if any element
            // throws, the earlier rows of the same list are rolled back when endTransaction runs
            // without success being set, so the list is stored all or nothing. An empty list
            // commits an empty transaction.
            this.__insertionAdapterOfOfflineDetailsBean.insert(offlineDetailsBeans);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<OfflineDetailsBean> getTrains() {
        // GROUP BY trainNo returns one row per distinct train number, with all rows whose trainNo
        // is NULL forming a single group; the other columns of SELECT * come from one row of each
        // group that SQLite does not specify, so slNo, seq and the station fields of a result are
        // not tied to any row the caller could choose.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offlineDetailsBean GROUP BY trainNo ", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are resolved by name once before the loop; getColumnIndexOrThrow
            // throws if the result set lacks a column, for example if the table schema and these
            // names drift apart.
            int _cursorIndexOfSlNo = _cursor.getColumnIndexOrThrow("slNo");
            int _cursorIndexOfTrainNo = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfTrainName = _cursor.getColumnIndexOrThrow("trainName");
            int _cursorIndexOfSeq = _cursor.getColumnIndexOrThrow("seq");
            int _cursorIndexOfArrivalTime = _cursor.getColumnIndexOrThrow("arrivalTime");
            int _cursorIndexOfDepartureTime = _cursor.getColumnIndexOrThrow("departureTime");
            int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            int _cursorIndexOfFromStation = _cursor.getColumnIndexOrThrow("fromStation");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfToStation = _cursor.getColumnIndexOrThrow("toStation");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfCStationCode = _cursor.getColumnIndexOrThrow("cStationCode");
            int _cursorIndexOfCStation = _cursor.getColumnIndexOrThrow("cStation");
            // getCount sizes the list to the number of result rows, so it never grows while the
            // loop adds items; an empty result gives an empty list, never null.
            List<OfflineDetailsBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor arguments do not follow column order: after trainNo, trainName
                // and seq come cStationCode and cStation, then arrival, departure and distance,
                // then fromStationCode before fromStation and toStationCode before toStation. Any
                // change to the bean constructor has to keep this order in all four read methods.
                OfflineDetailsBean _item = new OfflineDetailsBean(_cursor.getString(_cursorIndexOfTrainNo), _cursor.getString(_cursorIndexOfTrainName), _cursor.getString(_cursorIndexOfSeq), _cursor.getString(_cursorIndexOfCStationCode), _cursor.getString(_cursorIndexOfCStation), _cursor.getString(_cursorIndexOfArrivalTime), _cursor.getString(_cursorIndexOfDepartureTime), _cursor.getString(_cursorIndexOfDistance), _cursor.getString(_cursorIndexOfFromStationCode), _cursor.getString(_cursorIndexOfFromStation), _cursor.getString(_cursorIndexOfToStationCode), _cursor.getString(_cursorIndexOfToStation));
                // slNo is not a constructor argument, so it is read as an int and set afterwards.
                _item.setSlNo(_cursor.getInt(_cursorIndexOfSlNo));
                _result.add(_item);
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
        // COUNT(*) always yields exactly one row, so limit 1 leaves the result unchanged; an empty
        // table gives 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from offlineDetailsBean limit 1", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // moveToFirst fails only when the cursor has no rows, in which case the preset 0 is
            // returned.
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
    public List<OfflineDetailsBean> getTrainDetails(String trainNo) {
        // LIKE uses trainNo itself as the pattern, with no wildcards added, so it matches the
        // stored value while ignoring ASCII letter case. A percent sign or underscore in the
        // argument acts as a wildcard; for example, "12%" matches every train number starting with
        // 12. A null argument makes LIKE yield NULL, so the list is empty.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offlineDetailsBean where trainNo like ?", 1);
        if (trainNo == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, trainNo);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfSlNo = _cursor.getColumnIndexOrThrow("slNo");
            int _cursorIndexOfTrainNo = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfTrainName = _cursor.getColumnIndexOrThrow("trainName");
            int _cursorIndexOfSeq = _cursor.getColumnIndexOrThrow("seq");
            int _cursorIndexOfArrivalTime = _cursor.getColumnIndexOrThrow("arrivalTime");
            int _cursorIndexOfDepartureTime = _cursor.getColumnIndexOrThrow("departureTime");
            int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            int _cursorIndexOfFromStation = _cursor.getColumnIndexOrThrow("fromStation");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfToStation = _cursor.getColumnIndexOrThrow("toStation");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfCStationCode = _cursor.getColumnIndexOrThrow("cStationCode");
            int _cursorIndexOfCStation = _cursor.getColumnIndexOrThrow("cStation");
            List<OfflineDetailsBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Same column-to-constructor mapping as in getTrains, with slNo set separately
                // below.
                OfflineDetailsBean _item = new OfflineDetailsBean(_cursor.getString(_cursorIndexOfTrainNo), _cursor.getString(_cursorIndexOfTrainName), _cursor.getString(_cursorIndexOfSeq), _cursor.getString(_cursorIndexOfCStationCode), _cursor.getString(_cursorIndexOfCStation), _cursor.getString(_cursorIndexOfArrivalTime), _cursor.getString(_cursorIndexOfDepartureTime), _cursor.getString(_cursorIndexOfDistance), _cursor.getString(_cursorIndexOfFromStationCode), _cursor.getString(_cursorIndexOfFromStation), _cursor.getString(_cursorIndexOfToStationCode), _cursor.getString(_cursorIndexOfToStation));
                _item.setSlNo(_cursor.getInt(_cursorIndexOfSlNo));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineDetailsBean> getAvailbleTrains(String fromStationCode, String toStationCode) {
        // Both codes are LIKE patterns without added wildcards, so each must match its whole
        // column, apart from ASCII case or wildcards in the argument. GROUP BY trainNo then
        // collapses the matching rows to one per train number, with the other columns taken from
        // an unspecified row of the group. If either argument is null, no row matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offlineDetailsBean Where fromStationCode Like ? And toStationCode Like ? GROUP BY trainNo ", 2);
        if (fromStationCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromStationCode);
        }
        if (toStationCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, toStationCode);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfSlNo = _cursor.getColumnIndexOrThrow("slNo");
            int _cursorIndexOfTrainNo = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfTrainName = _cursor.getColumnIndexOrThrow("trainName");
            int _cursorIndexOfSeq = _cursor.getColumnIndexOrThrow("seq");
            int _cursorIndexOfArrivalTime = _cursor.getColumnIndexOrThrow("arrivalTime");
            int _cursorIndexOfDepartureTime = _cursor.getColumnIndexOrThrow("departureTime");
            int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            int _cursorIndexOfFromStation = _cursor.getColumnIndexOrThrow("fromStation");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfToStation = _cursor.getColumnIndexOrThrow("toStation");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfCStationCode = _cursor.getColumnIndexOrThrow("cStationCode");
            int _cursorIndexOfCStation = _cursor.getColumnIndexOrThrow("cStation");
            List<OfflineDetailsBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                OfflineDetailsBean _item = new OfflineDetailsBean(_cursor.getString(_cursorIndexOfTrainNo), _cursor.getString(_cursorIndexOfTrainName), _cursor.getString(_cursorIndexOfSeq), _cursor.getString(_cursorIndexOfCStationCode), _cursor.getString(_cursorIndexOfCStation), _cursor.getString(_cursorIndexOfArrivalTime), _cursor.getString(_cursorIndexOfDepartureTime), _cursor.getString(_cursorIndexOfDistance), _cursor.getString(_cursorIndexOfFromStationCode), _cursor.getString(_cursorIndexOfFromStation), _cursor.getString(_cursorIndexOfToStationCode), _cursor.getString(_cursorIndexOfToStation));
                _item.setSlNo(_cursor.getInt(_cursorIndexOfSlNo));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineDetailsBean> getAvailbleTrain(String fromStationCode, String toStationCode) {
        // Each argument is wrapped in percent signs, so it matches anywhere inside the code: "nd"
        // and "ND" both match "NDLS", since lower() is applied to the columns and LIKE ignores
        // ASCII case anyway. A row qualifies when fromStationCode or cStationCode contains the
        // first argument and toStationCode contains the second. Results are sorted by trainNo,
        // then seq, and LIMIT 0, 200000 skips nothing and caps the list at 200000 rows. An empty
        // argument matches every non-null code; a null one matches nothing.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from OfflineDetailsBean where (lower(fromStationCode) LIKE '%' || ? || '%'or lower(cStationCode) LIKE '%' || ? || '%') and lower(toStationCode) LIKE '%' || ? || '%'order by trainNo, seq LIMIT 0, 200000;", 3);
        // the first argument fills placeholders 1 and 2, the second one placeholder 3
        if (fromStationCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromStationCode);
        }
        if (toStationCode == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, toStationCode);
        }
        // Placeholder 2 is bound after 3; only the index matters, not the order of the bind calls.
        if (fromStationCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromStationCode);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfSlNo = _cursor.getColumnIndexOrThrow("slNo");
            int _cursorIndexOfTrainNo = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfTrainName = _cursor.getColumnIndexOrThrow("trainName");
            int _cursorIndexOfSeq = _cursor.getColumnIndexOrThrow("seq");
            int _cursorIndexOfArrivalTime = _cursor.getColumnIndexOrThrow("arrivalTime");
            int _cursorIndexOfDepartureTime = _cursor.getColumnIndexOrThrow("departureTime");
            int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            int _cursorIndexOfFromStation = _cursor.getColumnIndexOrThrow("fromStation");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfToStation = _cursor.getColumnIndexOrThrow("toStation");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfCStationCode = _cursor.getColumnIndexOrThrow("cStationCode");
            int _cursorIndexOfCStation = _cursor.getColumnIndexOrThrow("cStation");
            List<OfflineDetailsBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                OfflineDetailsBean _item = new OfflineDetailsBean(_cursor.getString(_cursorIndexOfTrainNo), _cursor.getString(_cursorIndexOfTrainName), _cursor.getString(_cursorIndexOfSeq), _cursor.getString(_cursorIndexOfCStationCode), _cursor.getString(_cursorIndexOfCStation), _cursor.getString(_cursorIndexOfArrivalTime), _cursor.getString(_cursorIndexOfDepartureTime), _cursor.getString(_cursorIndexOfDistance), _cursor.getString(_cursorIndexOfFromStationCode), _cursor.getString(_cursorIndexOfFromStation), _cursor.getString(_cursorIndexOfToStationCode), _cursor.getString(_cursorIndexOfToStation));
                _item.setSlNo(_cursor.getInt(_cursorIndexOfSlNo));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
