/*
 * One day's list of availability slots. The day is kept as the JSON text and parsed through
 * DateTextUtil whenever a Date or display text is needed.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;
import com.elsazo.mobile.util.DateTextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AvailabilityDate implements Serializable {
    private static final long serialVersionUID = -9059614672987453362L;

    @Expose
    private String Date;
    
    /**
     * Empty by default, so a new instance returns an empty list rather than null until it is
     * replaced.
     */
    @Expose
    private List<Availability> Availabilities = new ArrayList<Availability>();

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<Availability> getAvailabilities() {
        return Availabilities;
    }

    public void setAvailabilities(List<Availability> availabilities) {
        Availabilities = availabilities;
    }
    
    /**
     * Parses the text again on each call; no parsed value is cached.
     */
    public Date getParsedDate() {
        return DateTextUtil.parseCompleteDate(Date);
    }
    
    @Override
    public String toString() {
        return DateTextUtil.getMediumDate(DateTextUtil.parseCompleteDate(Date));
    }
    
    
    
    
}
