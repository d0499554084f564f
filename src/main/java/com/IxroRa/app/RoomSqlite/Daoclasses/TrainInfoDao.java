/*
 * Declares a TrainInfo data access contract: two list reads, a bulk insert from a list and a row
 * count.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import com.IxroRa.app.model.TrainInfo;

import java.util.List;

public interface TrainInfoDao {

    List<TrainInfo> getAll();

    List<TrainInfo> getAllTrainCodes();

    void insertAll(List<TrainInfo> trainInfo);

    int countTable();
}
