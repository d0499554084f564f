/*
 * Gson model of a train list reply: a ResponseCode string and a Trains array. Each item maps to
 * the inner TrainInfo, which holds number, name, start date, type, source and destination, all as
 * strings.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainListResponse {
    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("Trains")
    private List<TrainInfo> trains;

    public String getResponseCode() {
        return responseCode;
    }

    public List<TrainInfo> getTrains() {
        return trains;
    }

    /**
     * A non-static inner class, so code outside must create one through an enclosing
     * TrainListResponse. Gson fills its fields from the matching JSON keys and leaves missing ones
     * null.
     */
    public class TrainInfo {
        @SerializedName("TrainNumber")
        private String trainNumber;

        @SerializedName("TrainName")
        private String trainName;

        @SerializedName("StartDate")
        private String startDate;

        @SerializedName("TrainType")
        private String trainType;

        @SerializedName("Source")
        private String source;

        @SerializedName("Destination")
        private String destination;

        // getters
        public String getTrainNumber() {
            return trainNumber;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTrainType() {
            return trainType;
        }

        public String getSource() {
            return source;
        }

        public String getDestination() {
            return destination;
        }
    }
}
