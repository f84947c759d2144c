/*
 * Plain holder for one date's appointment count and unconfirmed count. Unlike the Gson models it
 * carries no @Expose fields and is filled through its constructor or setters.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;
import java.util.Date;

public class DaySummary implements Serializable {
    private static final long serialVersionUID = -7402710066575137879L;

    private int appointments;
    private int unconfirmed;
    private Date date;
    
    /**
     * Leaves both counts at 0 and the date null.
     */
    public DaySummary() {
    }

    public DaySummary(Date date, int appointments, int unconfirmed) {
        this.date = date;
        this.appointments = appointments;
        this.unconfirmed = unconfirmed;
    }

    public int getAppointments() {
        return appointments;
    }

    public void setAppointments(int appointments) {
        this.appointments = appointments;
    }

    public int getUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(int unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
    
    
}
