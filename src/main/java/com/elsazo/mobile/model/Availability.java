/*
 * One bookable slot: a practice id, a start offset in seconds within a day, a duration in seconds
 * and a UTC Unix time. getFrom and getTo turn the offset and duration into concrete times on a
 * given day.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;
import com.elsazo.mobile.util.DateTextUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Availability implements Serializable {
    private static final long serialVersionUID = -3076583965054381714L;

    @Expose
    private String PracticeId;
    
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
    
    /**
     * Adds TimeInSeconds, truncated to int, to the day as returned by DateTextUtil.initDay; e.g.
     * 34200 seconds puts the start 9 h 30 min after that point.
     */
    public Date getFrom(Date day) {
        Calendar c = DateTextUtil.getCalendar();
        c.setTime(DateTextUtil.initDay(day));
        c.add(Calendar.SECOND, (int) TimeInSeconds);
        return c.getTime();
    }
    
    /**
     * Expects the result of getFrom, so call getFrom first; a duration of 1800 gives an end 30
     * minutes later, and any fraction is dropped by the int cast.
     */
    public Date getTo(Date from) {
        Calendar c = DateTextUtil.getCalendar();
        c.setTime(from);
        c.add(Calendar.SECOND, (int) AppointmentDuration);
        return c.getTime();
    }
    
    @Override
    public String toString() {
        // Builds the range on today's date, with getFrom feeding getTo.
        Date from = getFrom(new Date());
        Date to = getTo(from);
        return DateTextUtil.getTimeRange(from, to);
    }
}
