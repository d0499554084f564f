package com.IxroRa.app.model;

/**
 * A train number and name, one row of the TrainCodeBean table; the number is stored as code, the
 * key.
 */
public class TrainInfo {

    private String code;
    private String name;

    /**
     * The code comes first, the opposite order to StationCode's constructor.
     */
    public TrainInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * getCode(), getNumber() and getTrainNumber() all return the same field.
     */
    public String getNumber() {
        return code;
    }

    public String getTrainNumber() {
        return code;
    }
}
