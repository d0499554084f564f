/*
 * Serializable record of a booked ticket: PNR, train, stations, times, passenger name, status,
 * fare, booking date, email, a cancelled flag and a list of key-value passenger entries. Values
 * are stored as given, with no parsing or validation.
 */
package com.IxroRa.app.model;

import java.io.Serializable;
import java.util.List;

public class Ticket implements Serializable {

    /**
     * Dates and times are plain text in whatever format the caller supplies.
     */
    private String trainNumber, bookingDate, fromStation, toStation, departureTime, arrivalTime, passengerName, status,fare;
    /**
     * False until setCancelled is called.
     */
    private boolean cancelled;
    /**
     * Serializing a Ticket also serializes this list, so both the list implementation and its
     * items must be Serializable.
     */
    private List<KeyValue>passengers;
    private String pnr;
 public  String getPnr(){
     return pnr;
 }
 public void setPnr(String pnr){
     this.pnr=pnr;
 }

    // getters and setters...

    public void setPassengers(List<KeyValue>passengers){
        // Keeps the caller's list reference, so later changes to that list show up here.
        this.passengers=passengers;
    }

    public void setCancelled(boolean cancelled){
        this.cancelled=cancelled;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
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

    public String getDepartureTime() {
        return departureTime;
    }


    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }
    public String getArrivalTime() {
        return arrivalTime;
    }

   
    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
    public String getPassengerName() {
        return passengerName;
    }

   
    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getStatus() {
        return status;
    }

   
    public void setStatus(String status) {
        this.status = status;
    }

    public List<KeyValue>getPassengers(){
        return passengers;
    }

    /**
     * Pairs a label with its text; both are fixed at construction and have no setters.
     */
    public static class KeyValue implements Serializable{
        private String key,value;
        public KeyValue(String key,String value){
            this.key=key;
            this.value=value;
        }
        public String getValue(){
            return value;
        }
    }
    private String email;

 
    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setBookingDate(String bookingDate){
        this.bookingDate=bookingDate;
    }

    public String getBookingDate(){
        return bookingDate;
    }

    public void setFare(String fare){
        this.fare=fare;
    }

    public String getFare(){
        return fare;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
