/*
 * Gson model of a train status reply: an integer response_code and a trains array. Each item holds
 * the train's number and name, its scheduled and actual arrival and departure, and its arrival
 * delay, all as strings.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrainStatusResponse implements Serializable {
    /**
     * Reads 0 when the key is absent, since Gson leaves an int field at its default.
     */
    @SerializedName("response_code")
    private int responseCode;

    @SerializedName("trains")
    private List<TrainStatus> trains;

    public List<TrainStatus> getTrains() {
        return trains;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Its fields are public and also have getters, so they can be read or changed directly. Each
     * short JSON key, such as schdep or delayarr, maps to the longer field name below it.
     */
    public class TrainStatus implements Serializable{
        @SerializedName("schdep")
        public String scheduledDeparture;

        @SerializedName("name")
        public String name;

        @SerializedName("actdep")
        public String actualDeparture;

        @SerializedName("delayarr")
        public String arrivalDelay;

        @SerializedName("number")
        public String number;

        @SerializedName("actarr")
        public String actualArrival;

        @SerializedName("scharr")
        public String scheduledArrival;

        // Getters...

        public String getScheduledDeparture() {
            return scheduledDeparture;
        }

        public String getName() {
            return name;
        }

        public String getActualDeparture() {
            return actualDeparture;
        }

        public String getArrivalDelay() {
            return arrivalDelay;
        }

        public String getNumber() {
            return number;
        }

        public String getActualArrival() {
            return actualArrival;
        }

        public String getScheduledArrival() {
            return scheduledArrival;
        }
    }
}
