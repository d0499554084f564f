/*
 * Declares operations on OfflineDetailsBean records: bulk insert, lookup by train number, full
 * listing, two queries taking a source and an end code, and a row count.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.support.annotation.Keep;

import com.IxroRa.app.model.OfflineDetailsBean;

import java.util.List;

@Keep
public interface OfflineDataDao {
    void insertAll(List<OfflineDetailsBean> offlineDetails);

    List<OfflineDetailsBean> getTrainDetails(String trainno);

    List<OfflineDetailsBean> getTrains();

    List<OfflineDetailsBean> getAvailbleTrain(String mSourceCode, String mEndCode);

    List<OfflineDetailsBean> getAvailbleTrains(String msourceCode, String mEndCode);

    int countTable();
}
