/*
 * Holds the values of an appointment-create request as plain mutable state, with no conversion or
 * checks. It carries the type, patient, calendar, reason, date and from/to numbers, title,
 * observations, a hide flag and an appointment id. Callers fill it through the setters, and the
 * class is Serializable. Unlike Appointment, it keeps the date and times as doubles rather than
 * Date objects, so any conversion happens before the setters are called.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class AppointmentCreateViewModel implements Serializable {
    /**
     * Null until set; declared before the serial id, but field order has no effect on behaviour.
     */
    private String AppointmentId;

    private static final long serialVersionUID = 9051653926313124336L;
    private int AppointmentType;
    private String PatientId;
    private String CalendarId;
    private String ReasonOfVisitsId;
    /**
     * A double named Date; java.util.Date is not imported here, so the name clashes with nothing.
     * The unit is whatever the caller supplies.
     */
    private double Date;
    /**
     * No check ties FromSelected to ToSelected or to Date; any pair of values is accepted.
     */
    private double FromSelected;
    private double ToSelected;
    private String Title;
    private String Observations;
    /**
     * Defaults to false, so an entry is visible unless a caller sets it.
     */
    private boolean HideInFrontend;

    public int getAppointmentType() {
        return AppointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        AppointmentType = appointmentType;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(String calendarId) {
        CalendarId = calendarId;
    }

    public String getReasonOfVisitsId() {
        return ReasonOfVisitsId;
    }

    public void setReasonOfVisitsId(String reasonOfVisitsId) {
        ReasonOfVisitsId = reasonOfVisitsId;
    }

    public double getDate() {
        return Date;
    }

    public void setDate(double date) {
        Date = date;
    }

    public double getFromSelected() {
        return FromSelected;
    }

    public void setFromSelected(double fromSelected) {
        FromSelected = fromSelected;
    }

    public double getToSelected() {
        return ToSelected;
    }

    public void setToSelected(double toSelected) {
        ToSelected = toSelected;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getObservations() {
        return Observations;
    }

    public void setObservations(String observations) {
        Observations = observations;
    }

    public boolean isHideInFrontend() {
        return HideInFrontend;
    }

    public void setHideInFrontend(boolean hideInFrontend) {
        HideInFrontend = hideInFrontend;
    }

    public String getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        AppointmentId = appointmentId;
    }
}
