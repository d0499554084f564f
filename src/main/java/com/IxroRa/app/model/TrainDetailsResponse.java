/*
 * Gson target for a train-details reply: an integer response code and a train with number, name
 * and a list of run days, each holding a runs string. ActivityCoachPositionBinding compares that
 * string with the yes resource to color each day.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrainDetailsResponse {

    @SerializedName("response_code")
    private int responseCode;

    @SerializedName("train")
    private TrainDetails train;

    public int getResponseCode() { return responseCode; }
    public TrainDetails getTrain() { return train; }

    /**
     * Callers index into the days list by position. ActivityCoachPositionBinding reads entries 0 through 6.
     */
    public static class TrainDetails {
        @SerializedName("number")
        private String number;

        @SerializedName("name")
        private String name;

        @SerializedName("days")
        private List<RunDay> days;

        public List<RunDay> getDays() { return days; }

        public String getNumber() { return number; }
        public String getName() { return name; }

        /**
         * Serializable, unlike the classes that enclose it. runs is kept as text, not a boolean.
         */
        public static class RunDay implements Serializable {
            @SerializedName("runs")
            private String runs;

            public String getRuns() { return runs; }
        }
    }
}
