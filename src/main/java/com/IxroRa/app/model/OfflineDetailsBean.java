/*
 * Holds one timetable stop in fields set once by the constructor, with slNo alone writable so the
 * stored key can be set afterwards. trainName, cStationCode and cStation are public and read
 * directly, and the two stop fields have no getters. All other values are read through getters.
 * Seq, times and distance are all strings, so any ordering or arithmetic on them needs the caller
 * to parse them first.
 */
package com.IxroRa.app.model;

/**
 * One stop of one train in the offline timetable, a row of the OfflineDetailsBean table: the stop
 * (cStationCode, cStation, seq, times, distance) and the train's own first and last stations.
 * slNo is the key, 0 until the row is stored.
 */
public class OfflineDetailsBean {

    private int slNo;
    private String trainNo;
    public String trainName;
    /**
     * Kept as text, so sorting stops by seq as strings would put "10" before "2".
     */
    private String seq;
    public String cStationCode;
    public String cStation;
    private String arrivalTime;
    private String departureTime;
    private String distance;
    /**
     * These four describe the whole train, not the stop, so they repeat on each stop of that train
     * while cStationCode changes from stop to stop.
     */
    private String fromStationCode;
    private String fromStation;
    private String toStationCode;
    private String toStation;

    /**
     * Stop fields come first, then the endpoints, each as code and then name. Swapping a code with
     * its name still compiles, because both are String.
     */
    public OfflineDetailsBean(String trainNo, String trainName, String seq, String cStationCode, String cStation,
                              String arrivalTime, String departureTime, String distance, String fromStationCode,
                              String fromStation, String toStationCode, String toStation) {
        this.trainNo = trainNo;
        this.trainName = trainName;
        this.seq = seq;
        this.cStationCode = cStationCode;
        this.cStation = cStation;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.distance = distance;
        this.fromStationCode = fromStationCode;
        this.fromStation = fromStation;
        this.toStationCode = toStationCode;
        this.toStation = toStation;
    }

    public int getSlNo() {
        return slNo;
    }

    public void setSlNo(int slNo) {
        this.slNo = slNo;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getSeq() {
        return seq;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getFromStation() {
        return fromStation;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public String getToStation() {
        return toStation;
    }
}
