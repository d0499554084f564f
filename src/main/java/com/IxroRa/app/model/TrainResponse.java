/*
 * Gson target for a list of trains. Each train carries number, name, start date and time, source,
 * destination, and rescheduled date and time, all kept as strings. Here the response code is a
 * string, while TrainDetailsResponse stores its code as an int.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainResponse {
    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("Trains")
    private List<TrainInfo> trains;

    public String getResponseCode() { return responseCode; }
    public List<TrainInfo> getTrains() { return trains; }

    /**
     * TrainInfo is a non-static inner class, so any instance created in Java code needs an
     * enclosing TrainResponse; it exposes only getters.
     */
    public class TrainInfo {

        @SerializedName("TrainNumber")
        private String trainNumber;

        @SerializedName("TrainName")
        private String trainName;

        @SerializedName("StartDate")
        private String startDate;

        @SerializedName("StartTime")
        private String startTime;

        @SerializedName("Source")
        private String source;

        @SerializedName("Destination")
        private String destination;

        @SerializedName("RescheduledDate")
        private String rescheduledDate;

        @SerializedName("RescheduledTime")
        private String rescheduledTime;

        public String getTrainNumber() { return trainNumber; }
        public String getTrainName() { return trainName; }
        public String getStartDate() { return startDate; }
        public String getStartTime() { return startTime; }
        public String getSource() { return source; }
        public String getDestination() { return destination; }
        public String getRescheduledDate() { return rescheduledDate; }
        public String getRescheduledTime() { return rescheduledTime; }

    }
}
