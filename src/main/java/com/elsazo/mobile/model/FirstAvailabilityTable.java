/*
 * Carries the same four Gson-exposed fields as Availability: practice id, start offset in seconds,
 * duration in seconds and UTC Unix time. It lacks the helpers that turn these into dates, so
 * callers compute any time range themselves.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FirstAvailabilityTable implements Serializable {
    private static final long serialVersionUID = 4986004318308219526L;

    @Expose
    private String PracticeId;
    
    /**
     * Kept as a double, so fractions survive here, whereas Availability.getFrom truncates them.
     */
    @Expose
    private double TimeInSeconds;
    
    @Expose
    private double AppointmentDuration; 
    
    @Expose
    private double FullUnixDateUtc;

    public String getPracticeId() {
        return PracticeId;
    }

    public void setPracticeId(String practiceId) {
        PracticeId = practiceId;
    }

    public double getTimeInSeconds() {
        return TimeInSeconds;
    }

    public void setTimeInSeconds(double timeInSeconds) {
        TimeInSeconds = timeInSeconds;
    }

    public double getAppointmentDuration() {
        return AppointmentDuration;
    }

    public void setAppointmentDuration(double appointmentDuration) {
        AppointmentDuration = appointmentDuration;
    }

    public double getFullUnixDateUtc() {
        return FullUnixDateUtc;
    }

    public void setFullUnixDateUtc(double fullUnixDateUtc) {
        FullUnixDateUtc = fullUnixDateUtc;
    }
}
