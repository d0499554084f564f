/*
 * Holds one saved search as fields set once by the constructor. Only slno has a setter, so the
 * storage layer can write the generated key back after the row is stored. Several getters are
 * aliases over the same fields: getJourneyDate reads date, getTrainTitle and getTitle read
 * trainNo, and getFrom and getTo read the two station codes. Callers using either name see the
 * same value.
 */
package com.IxroRa.app.model;

/**
 * One saved search, a row of the InputHistoryBean table. slno is the key, 0 until the row is
 * stored; trainNo holds the train title, "number - name".
 */
public class InputHistoryBean {

    private int slno;
    private String fromStationCode;
    private String fromStationName;
    private String toStationName;
    private String toStationCode;
    private String date;
    private String trainNo;
    private String quota;
    private String className;
    private String historyType;

    /**
     * There is no slno argument, so a new bean keeps 0 until setSlno is called. Every argument is
     * stored as given, nulls included.
     */
    public InputHistoryBean(String fromStationCode, String fromStationName, String toStationName, String toStationCode,
                            String date, String trainNo, String quota, String className, String historyType) {
        this.fromStationCode = fromStationCode;
        this.fromStationName = fromStationName;
        this.toStationName = toStationName;
        this.toStationCode = toStationCode;
        this.date = date;
        this.trainNo = trainNo;
        this.quota = quota;
        this.className = className;
        this.historyType = historyType;
    }

    public int getSlno() {
        return slno;
    }

    public void setSlno(int slno) {
        this.slno = slno;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public String getDate() {
        return date;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public String getQuota() {
        return quota;
    }

    public String getClassName() {
        return className;
    }

    public String getHistoryType() {
        return historyType;
    }

    /**
     * Returns date itself, so getDate and getJourneyDate can never disagree.
     */
    public String getJourneyDate() {
        return date;
    }

    public String getTrainTitle() {
        return trainNo;
    }

    /**
     * getTrainNo, getTrainTitle and getTitle all return the one trainNo field.
     */
    public String getTitle() {
        return trainNo;
    }

    /**
     * Returns the code, not the name. getFromStationName is the one that gives the name.
     */
    public String getFrom() {
        return fromStationCode;
    }

    public String getTo() {
        return toStationCode;
    }
}
