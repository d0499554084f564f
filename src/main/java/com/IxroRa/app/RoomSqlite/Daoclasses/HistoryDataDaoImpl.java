/*
 * Room data access for the InputHistoryBean table. The constructor builds one insertion adapter,
 * one deletion adapter and one shared delete statement over the given RoomDatabase. Each write
 * method runs its adapter or statement inside a begin/success/end transaction. Both read methods
 * acquire a RoomSQLiteQuery and map every cursor row into a new InputHistoryBean, then close the
 * cursor and release the query in finally. The four final fields are set once in the constructor
 * and shared by every call.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.IxroRa.app.model.InputHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataDaoImpl implements HistoryDataDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert() call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfInputHistoryBean;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInputHistoryBean;
    /**
     * Pooled DELETE statement used by deleteBySlNo; it must be acquired and then released after
     * each use so that later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySlNo;

    public HistoryDataDaoImpl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE means a row that collides with an existing key is overwritten instead
        // of failing with a conflict error.
        this.__insertionAdapterOfInputHistoryBean = new EntityInsertionAdapter<InputHistoryBean>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of 0 into slno, so a bean still holding 0 gets
                // a key assigned by SQLite. A nonzero slno is written as given and, with OR
                // REPLACE, replaces the row that has that key.
                return "INSERT OR REPLACE INTO `InputHistoryBean`(`slno`,`fromStationCode`,`fromStationName`,`toStationName`,`toStationCode`,`date`,`trainNo`,`quota`,`class_name`,`historyType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InputHistoryBean value) {
                // Bind positions 1 to 10 follow the column list in createQuery. Reordering one
                // side without the other would store values in the wrong columns.
                statement.bindLong(1, value.getSlno());
                // Each string getter that returns null is bound as SQL NULL, because bindString
                // rejects null.
                if (value.getFromStationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFromStationCode());
                }

                if (value.getFromStationName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFromStationName());
                }

                if (value.getToStationName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getToStationName());
                }

                if (value.getToStationCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getToStationCode());
                }

                if (value.getDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDate());
                }

                if (value.getTrainNo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTrainNo());
                }

                if (value.getQuota() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getQuota());
                }

                if (value.getClassName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getClassName());
                }

                // A null historyType is stored as NULL, and getHistory's equality filter can never
                // match such a row.
                if (value.getHistoryType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getHistoryType());
                }

            }
        };
        // The delete matches on slno alone; every other field of the bean passed to delect is
        // ignored.
        this.__deletionAdapterOfInputHistoryBean = new EntityDeletionOrUpdateAdapter<InputHistoryBean>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `InputHistoryBean` WHERE `slno` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InputHistoryBean value) {
                statement.bindLong(1, value.getSlno());
            }
        };
        // Performs the same delete by slno as the adapter above, but takes a bare key. The
        // lowercase table name still refers to the same table, because SQLite identifiers are
        // case-insensitive.
        this.__preparedStmtOfDeleteBySlNo = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM inputhistorybean WHERE slno = ?";
            }
        };
    }

    @Override
    public void insert(InputHistoryBean historyItem) {
        // Begin, mark successful, then end in finally: if the adapter throws,
        // setTransactionSuccessful() is skipped and endTransaction() rolls the write back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfInputHistoryBean.insert(historyItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * handle() binds the bean's slno and runs the DELETE. If it throws, setTransactionSuccessful
     * is skipped and nothing is committed.
     */
    @Override
    public void delect(InputHistoryBean inputHistoryBean) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfInputHistoryBean.handle(inputHistoryBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteBySlNo(long slNo) {
        // The statement is taken before the transaction starts and handed back in finally, after
        // endTransaction(), so it is released even when execution fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBySlNo.acquire();
        this.__db.beginTransaction();

        try {
            // The pooled statement is reused across calls, so the key is bound fresh each time
            // before executing. An unknown slNo deletes nothing, and the transaction still
            // commits.
            _stmt.bindLong(1, slNo);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBySlNo.release(_stmt);
        }

    }

    /**
     * Returns every row in the order SQLite yields them, since the query has no ORDER BY. An empty
     * table gives an empty list, not null.
     */
    @Override
    public List<InputHistoryBean> getAllHistory() {
        // The query has no placeholders, hence zero arguments. release() in finally returns the
        // query to Room's pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inputhistorybean", 0);
        Cursor _cursor = this.__db.query(_statement);

        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is absent, and the finally block still closes the cursor in that
            // case.
            int _cursorIndexOfSlno = _cursor.getColumnIndexOrThrow("slno");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfFromStationName = _cursor.getColumnIndexOrThrow("fromStationName");
            int _cursorIndexOfToStationName = _cursor.getColumnIndexOrThrow("toStationName");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfTrainNo = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfQuota = _cursor.getColumnIndexOrThrow("quota");
            int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            int _cursorIndexOfHistoryType = _cursor.getColumnIndexOrThrow("historyType");
            List<InputHistoryBean> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String fromStationCode;
                fromStationCode = _cursor.getString(_cursorIndexOfFromStationCode);
                String fromStationName;
                fromStationName = _cursor.getString(_cursorIndexOfFromStationName);
                String toStationName;
                toStationName = _cursor.getString(_cursorIndexOfToStationName);
                String toStationCode;
                toStationCode = _cursor.getString(_cursorIndexOfToStationCode);
                String date;
                date = _cursor.getString(_cursorIndexOfDate);
                String trainNo;
                trainNo = _cursor.getString(_cursorIndexOfTrainNo);
                String quota;
                quota = _cursor.getString(_cursorIndexOfQuota);
                String className;
                className = _cursor.getString(_cursorIndexOfClassName);
                String historyType;
                historyType = _cursor.getString(_cursorIndexOfHistoryType);

                InputHistoryBean _item;
                // The constructor takes the nine text columns in this order; slno is not among
                // them.
                _item = new InputHistoryBean(fromStationCode,
                        fromStationName,
                        toStationName,
                        toStationCode,
                        date,
                        trainNo,
                        quota,
                        className,
                        historyType);


                // slno is set after construction because the constructor has no parameter for it.
                // delect and deleteBySlNo later match on this value.
                _item.setSlno(_cursor.getInt(_cursorIndexOfSlno));
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only rows whose historyType equals the argument, with the highest slno first. For
     * example, matching rows with slno 3, 7 and 5 come back as 7, 5, 3. Each row is mapped the
     * same way as in getAllHistory.
     */
    @Override
    public List<InputHistoryBean> getHistory(String mhistoryType) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inputhistorybean where historyType == ? ORDER BY  slno DESC", 1);
        // A null argument is bound as NULL. Because a comparison with NULL is never true in
        // SQLite, that call returns an empty list rather than the rows whose type is null.
        if (mhistoryType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mhistoryType);
        }

        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfSlno = _cursor.getColumnIndexOrThrow("slno");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfFromStationName = _cursor.getColumnIndexOrThrow("fromStationName");
            int _cursorIndexOfToStationName = _cursor.getColumnIndexOrThrow("toStationName");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfTrainNo = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfQuota = _cursor.getColumnIndexOrThrow("quota");
            int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            int _cursorIndexOfHistoryType = _cursor.getColumnIndexOrThrow("historyType");
            List<InputHistoryBean> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String fromStationCode;
                fromStationCode = _cursor.getString(_cursorIndexOfFromStationCode);
                String fromStationName;
                fromStationName = _cursor.getString(_cursorIndexOfFromStationName);
                String toStationName;
                toStationName = _cursor.getString(_cursorIndexOfToStationName);
                String toStationCode;
                toStationCode = _cursor.getString(_cursorIndexOfToStationCode);
                String date;
                date = _cursor.getString(_cursorIndexOfDate);
                String trainNo;
                trainNo = _cursor.getString(_cursorIndexOfTrainNo);
                String quota;
                quota = _cursor.getString(_cursorIndexOfQuota);
                String className;
                className = _cursor.getString(_cursorIndexOfClassName);
                String historyType;
                historyType = _cursor.getString(_cursorIndexOfHistoryType);


                InputHistoryBean _item;
                _item = new InputHistoryBean(fromStationCode,
                        fromStationName,
                        toStationName,
                        toStationCode,
                        date,
                        trainNo,
                        quota,
                        className,
                        historyType);
                _item.setSlno(_cursor.getInt(_cursorIndexOfSlno));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
