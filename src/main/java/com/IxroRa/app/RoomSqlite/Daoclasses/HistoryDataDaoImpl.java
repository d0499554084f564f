package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.a.c.b.b_2;
import android.a.c.b.c_2;
import android.a.c.b.f;
import android.a.c.b.i;
import android.a.c.b.j;
import android.database.Cursor;

import com.IxroRa.app.model.InputHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataDaoImpl implements HistoryDataDao {
    private final f __db;
    private final c_2 __insertionAdapterOfInputHistoryBean;
    private final b_2 __deletionAdapterOfInputHistoryBean;
    private final j __preparedStmtOfDeleteBySlNo;

    public HistoryDataDaoImpl(f database) {
        this.__db = database;
        this.__insertionAdapterOfInputHistoryBean = new c_2<InputHistoryBean>(database) {
            @Override
            public String a() {
                // nullif(?, 0) turns an slno of 0 into NULL, so a bean that was never saved gets a
                // fresh rowid key, while a nonzero slno replaces the existing row with that key.
                return "INSERT OR REPLACE INTO `InputHistoryBean`(`slno`,`fromStationCode`,`fromStationName`,`toStationName`,`toStationCode`,`date`,`trainNo`,`quota`,`class_name`,`historyType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(android.a.c.a.f statement, InputHistoryBean value) {
                // slno is bound unconditionally as a number; it is the only column that never goes
                // in as NULL from here.
                statement.a(1, value.getSlno());
                // Each nullable string is bound as SQL NULL rather than passed on as null, and
                // parameter indexes 2 to 10 must keep the column order of the INSERT text.
                if (value.getFromStationCode() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.getFromStationCode());
                }

                if (value.getFromStationName() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, value.getFromStationName());
                }

                if (value.getToStationName() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, value.getToStationName());
                }

                if (value.getToStationCode() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, value.getToStationCode());
                }

                if (value.getDate() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, value.getDate());
                }

                if (value.getTrainNo() == null) {
                    statement.a(7);
                } else {
                    statement.a(7, value.getTrainNo());
                }

                if (value.getQuota() == null) {
                    statement.a(8);
                } else {
                    statement.a(8, value.getQuota());
                }

                if (value.getClassName() == null) {
                    statement.a(9);
                } else {
                    statement.a(9, value.getClassName());
                }

                if (value.getHistoryType() == null) {
                    statement.a(10);
                } else {
                    statement.a(10, value.getHistoryType());
                }

            }
        };
        this.__deletionAdapterOfInputHistoryBean = new b_2<InputHistoryBean>(database) {
            @Override
            public String a() {
                // Deletion matches on slno alone, so a bean whose slno is still 0 matches no row
                // and nothing is removed.
                return "DELETE FROM `InputHistoryBean` WHERE `slno` = ?";
            }

            @Override
            public void a(android.a.c.a.f statement, InputHistoryBean value) {
                statement.a(1, value.getSlno());
            }
        };
        this.__preparedStmtOfDeleteBySlNo = new j(database) {
            @Override
            public String a() {
                // Same effect as the delete adapter, but it takes a bare key so a caller needs no
                // bean.
                return "DELETE FROM inputhistorybean WHERE slno = ?";
            }
        };
    }

    @Override
    public void insert(InputHistoryBean InputList) {
        // Begin, mark successful, then end in finally: if the adapter throws, h() is skipped and
        // g() rolls the write back.
        this.__db.f();

        try {
            this.__insertionAdapterOfInputHistoryBean.a(InputList);
            this.__db.h();
        } finally {
            this.__db.g();
        }

    }

    @Override
    public void delect(InputHistoryBean inputHistoryBean) {
        this.__db.f();

        try {
            this.__deletionAdapterOfInputHistoryBean.a(inputHistoryBean);
            this.__db.h();
        } finally {
            this.__db.g();
        }

    }

    @Override
    public void deleteBySlNo(long slNo) {
        // The statement is taken before the transaction starts and handed back in finally, after
        // g(), so it is released even when execution fails.
        android.a.c.a.f _stmt = this.__preparedStmtOfDeleteBySlNo.c();
        this.__db.f();

        try {
            _stmt.a(1, slNo);
            _stmt.a();
            this.__db.h();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteBySlNo.a(_stmt);
        }

    }

    @Override
    public List<InputHistoryBean> getAllHistory() {
        // The second argument is the number of bind parameters, and this query has none.
        i _statement = i.a("SELECT * FROM inputhistorybean", 0);
        Cursor _cursor = this.__db.a(_statement);

        try {
            // Columns are looked up by name, so a renamed column throws here instead of silently
            // reading the wrong field.
            int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("slno");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfFromStationName = _cursor.getColumnIndexOrThrow("fromStationName");
            int _cursorIndexOfToStationName = _cursor.getColumnIndexOrThrow("toStationName");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfNameOfDest = _cursor.getColumnIndexOrThrow("quota");
            int _cursorIndexOfCarInking = _cursor.getColumnIndexOrThrow("class_name");
            int _cursorIndexOfCarId = _cursor.getColumnIndexOrThrow("historyType");
            // getCount sizes the list up front; an empty table gives an empty list, never null.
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
                date = _cursor.getString(_cursorIndexOfText);
                String trainNo;
                trainNo = _cursor.getString(_cursorIndexOfNumber);
                String quota;
                quota = _cursor.getString(_cursorIndexOfNameOfDest);
                String className;
                className = _cursor.getString(_cursorIndexOfCarInking);
                String historyType;
                historyType = _cursor.getString(_cursorIndexOfCarId);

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


                // slno is not a constructor argument, so it is set afterwards; getInt would
                // truncate a key larger than an int.
                _item.setSlno(_cursor.getInt(_cursorIndexOfActivityId));
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed and the query statement released even when reading a row
            // throws.
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public List<InputHistoryBean> getHistory(String mhistoryType) {
        // Newest rows first, assuming slno grows with each insert.
        i _statement = i.a("SELECT * FROM inputhistorybean where historyType == ? ORDER BY  slno DESC", 1);
        // A null type is bound as NULL, and NULL == NULL is never true in SQL, so a null argument
        // returns an empty list.
        if (mhistoryType == null) {
            _statement.a(1);
        } else {
            _statement.a(1, mhistoryType);
        }

        Cursor _cursor = this.__db.a(_statement);

        try {
            int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("slno");
            int _cursorIndexOfFromStationCode = _cursor.getColumnIndexOrThrow("fromStationCode");
            int _cursorIndexOfFromStationName = _cursor.getColumnIndexOrThrow("fromStationName");
            int _cursorIndexOfToStationName = _cursor.getColumnIndexOrThrow("toStationName");
            int _cursorIndexOfToStationCode = _cursor.getColumnIndexOrThrow("toStationCode");
            int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("trainNo");
            int _cursorIndexOfNameOfDest = _cursor.getColumnIndexOrThrow("quota");
            int _cursorIndexOfCarInking = _cursor.getColumnIndexOrThrow("class_name");
            int _cursorIndexOfCarId = _cursor.getColumnIndexOrThrow("historyType");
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
                date = _cursor.getString(_cursorIndexOfText);
                String trainNo;
                trainNo = _cursor.getString(_cursorIndexOfNumber);
                String quota;
                quota = _cursor.getString(_cursorIndexOfNameOfDest);
                String className;
                className = _cursor.getString(_cursorIndexOfCarInking);
                String historyType;
                historyType = _cursor.getString(_cursorIndexOfCarId);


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
                _item.setSlno(_cursor.getInt(_cursorIndexOfActivityId));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
