/*
 * Declares operations on StationCode records: bulk and single insert, listing records and names, a
 * row count, and a single-string lookup by input.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.support.annotation.Keep;

import com.IxroRa.app.model.StationCode;

import java.util.List;

@Keep
public interface StationNameDao {
    void insertAll(List<StationCode> stationCodes);

    void insert(StationCode stationCode);

    List<StationCode> getAllStationCode();

    List<String> getAllStationname();

    int countTable();

    String getAllStationNameByCode(String input);
}
