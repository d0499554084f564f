/*
 * Declares the app's Room database. It has five abstract DAO getters that Room's generated
 * subclass implements, short aliases for four of them, a process-wide singleton built by
 * getInstance, and the schema migrations from version 1 up to 5. Callers get the singleton first
 * and then ask it for a DAO. When an older database file is opened, the needed migrations run in
 * version order.
 */
package com.IxroRa.app.RoomSqlite;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.IxroRa.app.RoomSqlite.Daoclasses.HistoryDataDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.OfflineDataDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.PnrNumberDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.StationNameDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.TrainInfoDao;

public abstract class AppDatabase extends RoomDatabase {

    //PnrNumber
    public abstract PnrNumberDao getPnrNumberDao();

    //Station name
    public abstract StationNameDao getStationNameDao();

    //Train code name
    public abstract TrainInfoDao getTrainCodeDao();

    // offline train schedule Data
    public abstract OfflineDataDao getOfflineDataDao();

    // history search
    public abstract HistoryDataDao getHistoryDataDao();

    /**
     * Each alias delegates to its abstract getter, so it returns the same DAO object the generated
     * subclass caches, not a new one per call.
     */
    public PnrNumberDao pnrDao() {
        return getPnrNumberDao();
    }

    public StationNameDao stationDao() {
        return getStationNameDao();
    }

    public TrainInfoDao trainDao() {
        return getTrainCodeDao();
    }

    public HistoryDataDao historyDao() {
        return getHistoryDataDao();
    }


    /**
     * Shared by getInstance and clearInstance; null until the first getInstance call, and again
     * after clearInstance.
     */
    private static AppDatabase instance;

    /**
     * Lazily builds one shared instance; synchronized, so two threads calling this at once share
     * one database.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
            // The file is named IxroRa, and Room chains the listed migrations, so a file at
            // version 2 runs 2→3, then 3→4, then 4→5.
            instance = Room.databaseBuilder(context,
                    AppDatabase.class,
                    "IxroRa")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /**
     * Only drops the reference, so the next getInstance call builds a new database object.
     */
    public static void clearInstance() {
        instance = null;
    }


    /**
     * Each migration only creates one table. validateMigration in AppDatabase_Impl checks the
     * shape every table must have once all steps have run.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `staionCodeBean` (`code` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`code`))");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `offlineDetailsBean` (`slNo` INTEGER NOT NULL, `trainNo` TEXT,`trainName` TEXT,`seq` TEXT,`cStationCode` TEXT,`cStation` TEXT,`arrivalTime` TEXT,`departureTime` TEXT,`distance` TEXT,`fromStationCode` TEXT,`fromStation` TEXT,`toStationCode` TEXT,`toStation` TEXT, PRIMARY KEY(`slNo`))");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `inputHistoryBean` (`slno` INTEGER NOT NULL, `fromStationCode` TEXT,`fromStationName` TEXT,`toStationName` TEXT,`toStationCode` TEXT,`date` TEXT,`trainNo` TEXT,`quota` TEXT,'class_name' TEXT,`historyType` TEXT, PRIMARY KEY(`slNo`))");
        }
    };

    /**
     * Brings the schema to version 5, the version declared by the generated open helper's
     * delegate.
     */
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `trainCodeBean` (`code` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`code`))");
        }
    };
}
