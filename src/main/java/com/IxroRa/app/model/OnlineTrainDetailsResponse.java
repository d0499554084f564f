package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a train's route. OnlineTrainDetails is one stop on it.
 */
public class OnlineTrainDetailsResponse {

    public static class OnlineTrainDetails {
        @SerializedName("StationName")
        private String stationName;

        @SerializedName("ArrivalTime")
        private String arrivalTime;

        @SerializedName("DepartureTime")
        private String departureTime;

        @SerializedName("Distance")
        private String distance;

        public String getStationName() {
            return stationName;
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
    }
}
