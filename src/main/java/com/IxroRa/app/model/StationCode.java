package com.IxroRa.app.model;

/**
 * A station name and its code, one row of the StaionCodeBean table; code is the key.
 */
public class StationCode {

    private String name;
    private String code;

    /**
     * The name comes first and the code second. Both are Strings, so a swapped call still
     * compiles.
     */
    public StationCode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
