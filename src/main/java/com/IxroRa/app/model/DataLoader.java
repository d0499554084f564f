/*
 * Fills the app database from CSV data read through CsvReader: station codes and train names come
 * from bundled assets, and train rows come from a file passed in. Each method reads rows into a
 * list and hands the list to a DAO insertAll. The station and train-name loads insert only when
 * their table is still empty. Train rows are flushed in batches so the list never holds more than
 * 95000 rows, and DashboardActivityNew_two.hideProgress is called once that import ends.
 */
package com.IxroRa.app.model;

import android.content.Context;
import android.util.Log;

import com.IxroRa.app.DashboardActivityNew_two;
import com.IxroRa.app.RoomSqlite.AppDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DataLoader {
    /**
     * Each row becomes StationCode(column 1, column 0), so the second column is passed first, and
     * a row with fewer than two fields throws. The whole asset is parsed even when the table
     * already has rows and nothing gets inserted.
     */
    public static void loadStations(Context context) throws IOException {

        List<StationCode> stationCodes = new ArrayList<>();


        CsvReader reader = null;
        try {
            reader = new CsvReader(new InputStreamReader(context.getAssets().open("station_code.csv")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        while (true) {
            String[] row = reader.readRow();
            if (row == null)
                break;

            stationCodes.add(new StationCode(row[1], row[0]));
        }
        if (AppDatabase.getInstance(context).getStationNameDao().countTable() <= 0) {
            AppDatabase.getInstance(context).getStationNameDao().insertAll(stationCodes);
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk-loads a 12-column CSV file in batches, then deletes the source file and hides the
     * dashboard progress indicator. Any row with fewer than 12 fields throws, as does a missing
     * source file.
     */
    public static void importTrains(Context context,File source) throws IOException {
        // This log and the final one record start and end times in milliseconds, so their
        // difference is how long the import took.
        Log.e("TIME",""+System.currentTimeMillis());
        List<OfflineDetailsBean> offlineDetailsBeans = new ArrayList<>();
        CsvReader reader = null;
        try {
            reader = new CsvReader(new InputStreamReader(new FileInputStream(source)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        while (true) {
            String[] row = reader.readRow();
            if (row == null)
                break;

            offlineDetailsBeans.add(new OfflineDetailsBean(row[0],row[1],row[2],row[3],row[4],row[5],row[6],row[7],row[8],row[9],row[10],row[11]));
            // Every 95000 rows the list is flushed. The database instance is then cleared
            // between batches.
            if(offlineDetailsBeans.size()==95000) {
                AppDatabase.getInstance(context).getOfflineDataDao().insertAll(offlineDetailsBeans);
                AppDatabase.clearInstance();
                offlineDetailsBeans.clear();
            }
        }
        reader.close();

        // Writes the rows left after the last full batch. For example, 200000 rows give two
        // batches of 95000 inside the loop and 10000 here, and an exact multiple of 95000 leaves
        // this list empty.
        AppDatabase.getInstance(context).getOfflineDataDao().insertAll(offlineDetailsBeans);
        offlineDetailsBeans.clear();
        AppDatabase.clearInstance();

        // The file is removed only after every insert has returned. An exception earlier leaves it
        // in place.
        if (source.exists())
            source.delete();
        Log.e("TIME",""+System.currentTimeMillis());
        DashboardActivityNew_two.hideProgress();
    }

    /**
     * Each row becomes TrainInfo(column 0, column 1), and as with stations the insert happens only
     * when the table is empty.
     */
    public static void loadTrainNames(Context context) throws IOException {

        List<TrainInfo> trainInfos = new ArrayList<>();


        CsvReader reader = null;
        try {
            reader = new CsvReader(new InputStreamReader(context.getAssets().open("train_no_name.csv")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        while (true) {
            String[] row = reader.readRow();
            if (row == null)
                break;

            trainInfos.add(new TrainInfo(row[0], row[1]));
        }
        if (AppDatabase.getInstance(context).getTrainCodeDao().countTable() <= 0) {
            AppDatabase.getInstance(context).getTrainCodeDao().insertAll(trainInfos);
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
