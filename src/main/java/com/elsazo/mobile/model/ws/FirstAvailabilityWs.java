/*
 * Describes an availability returned by the service. It carries a date-time as text and as
 * seconds, a practice id and name, a reason-of-visit id, a days difference from today and a today
 * value. The text and seconds forms are stored independently and nothing here checks that they
 * agree. Extra properties go into a map that the constructor creates, so it is empty rather than
 * null from the start.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FirstAvailabilityWs implements Serializable {
    private static final long serialVersionUID = 6154621823497393768L;

    /**
     * Kept as text; no parsing happens in this class.
     */
    private String DateTime;
    private double DateTimeInSeconds;
    private String PracticeId;
    private String ReasonOfVisitId;
    /**
     * Integer count, 0 until set; its sign convention comes from the service.
     */
    private int DaysDiffToday;
    private String Practice;
    /**
     * Numeric value stored as given, independent of DateTimeInSeconds.
     */
    private double Today;
    private Map<String, Object> additionalProperties;

    public FirstAvailabilityWs() {
        additionalProperties = new HashMap<>();
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public double getDateTimeInSeconds() {
        return DateTimeInSeconds;
    }

    public void setDateTimeInSeconds(double dateTimeInSeconds) {
        DateTimeInSeconds = dateTimeInSeconds;
    }

    public String getPracticeId() {
        return PracticeId;
    }

    public void setPracticeId(String practiceId) {
        PracticeId = practiceId;
    }

    public String getReasonOfVisitId() {
        return ReasonOfVisitId;
    }

    public void setReasonOfVisitId(String reasonOfVisitId) {
        ReasonOfVisitId = reasonOfVisitId;
    }

    public int getDaysDiffToday() {
        return DaysDiffToday;
    }

    public void setDaysDiffToday(int daysDiffToday) {
        DaysDiffToday = daysDiffToday;
    }

    public String getPractice() {
        return Practice;
    }

    public void setPractice(String practice) {
        Practice = practice;
    }

    public double getToday() {
        return Today;
    }

    public void setToday(double today) {
        Today = today;
    }

    /**
     * Returns the live map; changes made through it affect this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Puts a single entry; a repeated name replaces the earlier value instead of adding a second
     * one.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
