/*
 * Gson model of a coach list reply: the ResponseCode text plus a Coaches array whose items hold a
 * SerialNo and a Number, all kept as strings.
 */
package com.IxroRa.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachListResponse {
    @SerializedName("ResponseCode")
    private String responseCode;

    /**
     * Stays null when the reply has no Coaches key.
     */
    @SerializedName("Coaches")
    private List<Coach> coaches;

    public String getResponseCode() {
        return responseCode;
    }

    public List<Coach> getCoaches() {
        return coaches;
    }

    public static class Coach {
        @SerializedName("SerialNo")
        private String serialNo;

        @SerializedName("Number")
        private String number;

        public String getSerialNo() {
            return serialNo;
        }

        public String getNumber() {
            return number;
        }
    }
}
