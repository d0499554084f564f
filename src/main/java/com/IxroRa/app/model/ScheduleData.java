/*
 * Holds one train's schedule as plain strings plus three lists: legs with date, status and
 * remarks, coaches with code and name, and stations with code and name. Every class here
 * implements Serializable, so a ScheduleData can go through Java serialization as long as the
 * lists it holds are serializable too. Values are set and read through setters and getters with no
 * checks, so nulls pass straight through.
 */
package com.IxroRa.app.model;

import java.io.Serializable;
import java.util.List;

public class ScheduleData implements Serializable {
    private String trainNumber;
    private String origin;
    private String destination;
    private String departure;
    private String arrival;
    private List<Leg> legs;
    private String travelDate;
    private String status;

    private String trainName;

    /**
     * Returns the stored list itself, so changes made to it also show in this object.
     */
    public List<Station> getStations() {
        return stations;
    }

    private List<Station> stations;

    public void setOrigin(String s){
        origin = s;
    }

    public void setStations(List<Station> s){
        stations = s;
    }

    public String getOrigin() {
        return origin;
    }

    public void setDestination(String d){
        destination = d;
    }

    public void setLegs(List<Leg> s){
        legs = s;
    }

    public String getDestination() {
        return destination;
    }

    public void setTravelDate(String t){
        travelDate = t;
    }

    /**
     * Stores the caller's list reference as given; the list is not copied.
     */
    public void setCoaches(List<Coach> coaches) {
        this.coaches = coaches;
    }

    private List<Coach> coaches;

    public String getTravelDate() {
        return travelDate;
    }

    public void setStatus(String s) {
        status = s;
    }

    public String getStatus() {
        return status;
    }

    public void setDeparture(String t) {
        departure = t;
    }

    public String getDeparture() {
        return departure;
    }

    public void setTrainName(String name) {
        trainName = name;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainNumber(String number) {
        trainNumber = number;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setArrival(String a) {
        arrival = a;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public String getArrival() {
        return arrival;
    }

    public List<Coach> getCoaches() {
        return coaches;
    }

    /**
     * A leg's date and status are fixed by the constructor; only remarks can change afterwards.
     */
    public static class Leg implements Serializable {
        private String date;

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getRemarks() {
            return remarks;
        }

        private String status;
        private String remarks;

        public Leg(String d, String s, String r){
            this.date = d;
            this.status = s;
            this.remarks = r;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * Both values come from the constructor and have no setters, so a coach does not change once
     * built.
     */
    public static class Coach implements Serializable {
        private String coachCode;
        private String coachName;

        public String getCoachCode() {
            return coachCode;
        }

        public Coach(String coachCode, String coachName) {
            this.coachCode = coachCode;
            this.coachName = coachName;
        }

        public String getCoachName() {
            return coachName;
        }
    }

    /**
     * A station stores its code, but only its name has a getter.
     */
    public static class Station implements Serializable {
        private String code;
        private String name;

        public Station(String c, String n){
            code = c;
            name = n;
        }

        public String getName() {
            return name;
        }
    }
}
