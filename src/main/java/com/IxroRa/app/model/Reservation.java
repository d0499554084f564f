/*
 * Serializable holder for one booking: PNR, train, class, journey date, route, contact and payment
 * details, three status flags and a nested Passenger. Every value is a plain string or boolean set
 * through a setter. Nothing is checked or derived, so a field stays null, or false for a flag,
 * until it is set.
 */
package com.IxroRa.app.model;

import java.io.Serializable;

public class Reservation implements Serializable {
    /**
     * Text values are stored exactly as passed in; journeyDate is not parsed, so its format is
     * whatever the caller used.
     */
    private String pnr,trainNumber,passengerName,className,journeyDate,seatNumber,email,phone,paymentId;
    private String origin,destination;
    private boolean paid;
    /**
     * The flags are independent: setting cancelled does not clear confirmed or paid.
     */
    private boolean cancelled,confirmed;
    private Passenger passenger;

    /**
     * Replaces any earlier passenger, since only one is held.
     */
    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }
    public void setOrigin(String origin) {
        this.origin = origin;
    }
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
    public boolean isPaid() {
        return paid;
    }
    public void setDestination(String destination) {
        this.destination = destination;
    }
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
    public boolean isConfirmed() {
        return confirmed;
    }
    public String getOrigin() {
        return origin;
    }
    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    public String getDestination() {
        return destination;
    }
    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }
    public String getJourneyDate() {
        return journeyDate;
    }
    public void setClassName(String className) {
        this.className = className;
    }

    public String getTrainNumber() {
        return trainNumber;
    }
    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getClassName() {
        return className;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPnr() {
        return pnr;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isCancelled() {
        return cancelled;
    }
    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Seat details for one traveller, all stored as text including age. It is Serializable so that
     * a Reservation holding one can itself be serialized.
     */
    public static class Passenger implements Serializable{
        private String name,age,gender,berth,seatStatus,coach,quota;

        public String getQuota() {
            return quota;
        }
        public void setCoach(String coach) {
            this.coach = coach;
        }

        public String getName() {
            return name;
        }
        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getAge() {
            return age;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }
        public void setAge(String age) {
            this.age = age;
        }
        public String getSeatStatus() {
            return seatStatus;
        }
        public void setGender(String gender) {
            this.gender = gender;
        }
        public String getBerth() {
            return berth;
        }
        public void setSeatStatus(String seatStatus) {
            this.seatStatus = seatStatus;
        }
        public void setBerth(String berth) {
            this.berth = berth;
        }

    }
}
