/*
 * Maps a train-detail JSON object with Gson, using the PascalCase keys in the SerializedName
 * annotations, to fields read through getters. Only source and destination have setters; Gson
 * fills the other fields by writing the private fields directly.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrainDetail {

    @SerializedName("TrainNumber")
    private String trainNumber;

    @SerializedName("TrainName")
    private String trainName;

    @SerializedName("Source")
    private String source;

    @SerializedName("Destination")
    private String destination;

    @SerializedName("Departure")
    private String departure;

    @SerializedName("Arrival")
    private String arrival;

    /**
     * ValidFrom and ValidTo stay as raw strings; no date parsing happens here.
     */
    @SerializedName("ValidFrom")
    private String validFrom;

    @SerializedName("ValidTo")
    private String validTo;

    /**
     * Each entry carries one Available string, and the list keeps the order of the JSON array.
     */
    @SerializedName("Days")
    private List<DayAvailability> days;

    /**
     * DayAvailability is a static nested class, so it serializes without TrainDetail. Its
     * Available value is kept as a string, not a boolean.
     */
    public static class DayAvailability implements Serializable {
        @SerializedName("Available")
        private String available;


        public String getAvailable() {
            return available;
        }
    }

    public String getTrainNumber() { return trainNumber; }
    public void setSource(String source){this.source = source; }
    public String getTrainName() { return trainName; }
    public void setDestination(String destination) { this.destination = destination; }
    public String getSource() { return source; }
    public String getDeparture() { return departure; }
    public String getDestination() { return destination; }
    public String getArrival() { return arrival; }
    public String getValidFrom() { return validFrom; }
    public String getValidTo() { return validTo; }
    public List<DayAvailability> getDays() { return days; }

}
