/*
 * Declares the history-table operations: insert, list everything, list by type, and delete either
 * by bean or by slno.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.support.annotation.Keep;

import com.IxroRa.app.model.InputHistoryBean;

import java.util.List;

@Keep
public interface HistoryDataDao {

    void insert(InputHistoryBean historyItem);

    List<InputHistoryBean> getAllHistory();

    List<InputHistoryBean> getHistory(String mhistoryType);

    void delect(InputHistoryBean inputHistoryBean);

    void deleteBySlNo(long slNo);


}
