/*
 * Wraps one name; getName and getPnrNo both return that same string.
 */
package com.IxroRa.app.model;

public class StationItem {

    private String name;

    public StationItem(String name){
        this.name = name;
    }
    public String getName(){
        return name;
    }

    public String getPnrNo(){
        return name;
    }
}
