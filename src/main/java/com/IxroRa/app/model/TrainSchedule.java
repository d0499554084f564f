/*
 * Serializable model of a train run with its stops, where several accessors with different names
 * share the same fields. The passenger methods use the stops list, and the chart-prepared methods
 * use available. Journey date uses platform and journey class uses classCode. setFrom and the
 * from-station short name use departureDate, the from-station full name reads arrivalDate, and
 * setTo and the to-station short name use toStation, so writing through one name changes what its
 * partner returns.
 */
package com.IxroRa.app.model;

import java.io.Serializable;
import java.util.List;

public class TrainSchedule implements Serializable {

    private String trainNumber;
    private String trainName;
    /**
     * Also returned by getFromStationShortName and written by setFrom.
     */
    private String departureDate;
    /**
     * Also returned by getFromStationFullName.
     */
    private String arrivalDate;
    private String fromStation;
    private String toStation;
    /**
     * Shared with the journey-class accessors.
     */
    private String classCode;
    /**
     * Shared with the chart-prepared accessors; false until either setter runs.
     */
    private boolean available;
    private List<Stop> stops;
    /**
     * Shared with the journey-date accessors, so after setJourneyDate with value x, getPlatform
     * returns x.
     */
    private String platform;
    private String toStationFullName;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * One station on the route with its code, name, arrival time and departure time. Only the
     * departure time can be changed after construction.
     */
    public static class Stop implements Serializable{
        private String stationCode;
        private String stationName;
        private String arrivalTime;
        private String departureTime;

        public Stop(String code,String name,String arrival,String departure){
            this.stationCode=code;
            this.stationName=name;
            this.arrivalTime=arrival;
            this.departureTime=departure;
        }

        public String getStationName() {
            return stationName;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getDepartureTime(){
            return departureTime;
        }

        /**
         * Returns the arrival time, the same value as getArrivalTime.
         */
        public String getStatus() {
            return arrivalTime;
        }
    }


    public void setStops(List<Stop> stops){
        this.stops = stops;
    }

    public void setAvailable(boolean available){
        this.available = available;
    }
    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public List<Stop> getStops(){
        return stops;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getClassCode() {
        return classCode;
    }

    /**
     * Same list as getStops; it holds Stop items, not passenger objects.
     */
    public List<Stop> getPassengers() {
        return stops;
    }

    public void setPassengers(List<Stop> passengers) {
        this.stops = passengers;
    }

    public boolean isChartPrepared() {
        return available;
    }

    public void setChartPrepared(boolean chartPrepared) {
        this.available = chartPrepared;
    }

    public String getJourneyDate() {
        return platform;
    }

    public void setJourneyDate(String journeyDate) {
        this.platform = journeyDate;
    }

    public String getJourneyClass() {
        return classCode;
    }

    public void setJourneyClass(String journeyClass) {
        this.classCode = journeyClass;
    }

    /**
     * Writes departureDate, not fromStation, so getFromStation is unaffected.
     */
    public void setFrom(String from) {
        this.departureDate = from;
    }

    /**
     * Has the same effect as setToStation.
     */
    public void setTo(String to) {
        this.toStation = to;
    }

    public String getFromStationShortName() {
        return departureDate;
    }

    public String getFromStationFullName() {
        return arrivalDate;
    }

    public String getToStationShortName() {
        return toStation;
    }

    public String getToStationFullName() {
        return toStationFullName;
    }

    public void setToStationFullName(String toStationFullName) {
        this.toStationFullName = toStationFullName;
    }
}
