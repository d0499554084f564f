/*
 * Declares storing a single StationItem and reading back a list of strings.
 */
package com.IxroRa.app.RoomSqlite.Daoclasses;

import android.support.annotation.Keep;

import com.IxroRa.app.model.StationItem;

import java.util.List;

@Keep
public interface PnrNumberDao {
    void insertAll(StationItem pnrNumber);


    List<String > getAllPnrNumber();
}
