/*
 * Maps a route reply through Gson. The annotations bind response_code and route at the top level,
 * and each route entry's no, station, scharr, schdep, halt, day and distance onto an
 * OnlineTrainDetails. Station is the nested code and name object of one stop. There are no
 * setters, so values come only from parsing.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a train's route (v2/route/train/{number}). OnlineTrainDetails is one stop on it.
 */
public class OnlineTrainDetailsResponse {

    /**
     * Stays 0 when the key is absent, since Gson leaves an unset int at its default.
     */
    @SerializedName("response_code")
    private int responseCode;

    /**
     * Null rather than empty when the reply has no route key.
     */
    @SerializedName("route")
    private List<OnlineTrainDetails> route;

    public int getResponseCode() {
        return responseCode;
    }

    public List<OnlineTrainDetails> getRoute() {
        return route;
    }

    public static class Station {
        @SerializedName("code")
        private String code;

        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The source's arrival reads "Source" and the destination's departure "Destination".
     */
    public static class OnlineTrainDetails {
        @SerializedName("no")
        private int no;

        @SerializedName("station")
        private Station station;

        /**
         * scharr and schdep stay raw strings, so the text markers at the route's ends pass through
         * unparsed.
         */
        @SerializedName("scharr")
        private String arrivalTime;

        @SerializedName("schdep")
        private String departureTime;

        @SerializedName("halt")
        private int halt;

        @SerializedName("day")
        private int day;

        @SerializedName("distance")
        private String distance;

        public int getNo() {
            return no;
        }

        public Station getStation() {
            return station;
        }

        /**
         * Throws NullPointerException when the entry had no station object, where getStation would
         * just return null.
         */
        public String getStationName() {
            return station.getName();
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public int getHalt() {
            return halt;
        }

        public int getDay() {
            return day;
        }

        public String getDistance() {
            return distance;
        }
    }
}
