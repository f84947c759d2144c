/*
 * Mirrors one appointment as received from the service. From, To and EventDate stay text here and
 * are parsed only when Appointment copies them. Every field carries Gson's @Expose, so even a Gson
 * built to skip unexposed fields reads and writes all of them. With Gson's default naming, JSON
 * keys must match these capitalized field names exactly. The getters and setters do no conversion.
 */
package com.elsazo.mobile.model.ws;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppointmentWs implements Serializable {
    private static final long serialVersionUID = 7892207876003032536L;

    @Expose
    private String Id;
    @Expose
    private int AppointmentType;
    @Expose
    private String CalendarId;
    /**
     * Raw date text; Appointment turns it into a Date with DateTextUtil.parseCompleteDate.
     */
    @Expose
    private String From;
    @Expose
    private String To;
    /**
     * Numeric form received alongside the text dates; nothing here links it to From.
     */
    @Expose
    private double FromInSeconds;
    @Expose
    private double ToInSeconds;
    @Expose
    private String Title;
    @Expose
    private String EventDate;
    @Expose
    private boolean HideInFrontend;
    @Expose
    private boolean Blocked;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getAppointmentType() {
        return AppointmentType;
    }

    public void setAppointmentType(int AppointmentType) {
        this.AppointmentType = AppointmentType;
    }

    public String getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(String CalendarId) {
        this.CalendarId = CalendarId;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String From) {
        this.From = From;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String To) {
        this.To = To;
    }

    public double getFromInSeconds() {
        return FromInSeconds;
    }

    public void setFromInSeconds(double FromInSeconds) {
        this.FromInSeconds = FromInSeconds;
    }

    public double getToInSeconds() {
        return ToInSeconds;
    }

    public void setToInSeconds(double ToInSeconds) {
        this.ToInSeconds = ToInSeconds;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String EventDate) {
        this.EventDate = EventDate;
    }

    /**
     * Uses the get prefix instead of is; Appointment calls it by this name, so renaming it breaks
     * that caller.
     */
    public boolean getHideInFrontend() {
        return HideInFrontend;
    }

    public void setHideInFrontend(boolean HideInFrontend) {
        this.HideInFrontend = HideInFrontend;
    }

    public boolean getBlocked() {
        return Blocked;
    }

    public void setBlocked(boolean Blocked) {
        this.Blocked = Blocked;
    }
}
