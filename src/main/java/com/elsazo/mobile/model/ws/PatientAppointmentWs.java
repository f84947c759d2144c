/*
 * Holds one patient appointment as plain data that Gson fills from JSON and that Java
 * serialization can also write and read. No field carries @SerializedName, so under Gson's default
 * naming each JSON key must match the capitalized field name exactly, such as Title or
 * AppointmentId. Every getter returns its field as stored and every setter replaces it, with no
 * validation, defaults or derived values. @Expose matters only when the Gson instance excludes
 * fields without it.
 */
package com.elsazo.mobile.model.ws;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Because the class is Serializable, a value passed to the Object setter must also be
 * Serializable, or writing the instance throws NotSerializableException.
 */
public class PatientAppointmentWs implements Serializable {

    @Expose
    private String Title;
    @Expose
    private String FirstName;
    @Expose
    private String LastName;
    @Expose
    private String AppointmentId;
    @Expose
    private String CalendarId;
    @Expose
    private String ReasonOfVisitId;
    @Expose
    private String CalendarPracticeId;
    @Expose
    private String PatientId;
    @Expose
    private String BookedById;
    /**
     * Gson stores whatever JSON value arrives in this Object field: a String, a Double for
     * numbers, a map for a nested object, or null. Callers must check the type before casting.
     */
    @Expose
    private Object BookedByUserId;
    @Expose
    private String ReasonOfVisitName;
    @Expose
    private String CalendarName;
    /**
     * This is a Boolean wrapper, so a key missing from the JSON leaves null, and unboxing it in a
     * condition throws NullPointerException. HasNote behaves the same way.
     */
    @Expose
    private Boolean HasAttachment;
    @Expose
    private Boolean HasNote;
    /**
     * This is a primitive int, so a missing key leaves 0, and an absent value can't be told apart
     * from an explicit 0. A fractional JSON value such as 2.5 makes Gson fail the parse.
     */
    @Expose
    private int PatientAppointmentStatus;
    /**
     * The string is kept exactly as received. Nothing here parses it as a date or checks its
     * format.
     */
    @Expose
    private String EventDate;
    @Expose
    private String SpecialtyId;
    @Expose
    private String SpecialtyName;

    /**
     * This is the fixed version id for Java serialization. Changing it makes instances serialized
     * earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8424969089999036113L;

    public String getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(String AppointmentId) {
        this.AppointmentId = AppointmentId;
    }

    public String getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(String CalendarId) {
        this.CalendarId = CalendarId;
    }

    public String getReasonOfVisitId() {
        return ReasonOfVisitId;
    }

    public void setReasonOfVisitId(String ReasonOfVisitId) {
        this.ReasonOfVisitId = ReasonOfVisitId;
    }

    public String getCalendarPracticeId() {
        return CalendarPracticeId;
    }

    public void setCalendarPracticeId(String CalendarPracticeId) {
        this.CalendarPracticeId = CalendarPracticeId;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public String getBookedById() {
        return BookedById;
    }

    public void setBookedById(String BookedById) {
        this.BookedById = BookedById;
    }

    public Object getBookedByUserId() {
        return BookedByUserId;
    }

    public void setBookedByUserId(Object BookedByUserId) {
        this.BookedByUserId = BookedByUserId;
    }

    public String getReasonOfVisitName() {
        return ReasonOfVisitName;
    }

    public void setReasonOfVisitName(String ReasonOfVisitName) {
        this.ReasonOfVisitName = ReasonOfVisitName;
    }

    public String getCalendarName() {
        return CalendarName;
    }

    public void setCalendarName(String CalendarName) {
        this.CalendarName = CalendarName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public Boolean getHasAttachment() {
        return HasAttachment;
    }

    public void setHasAttachment(Boolean HasAttachment) {
        this.HasAttachment = HasAttachment;
    }

    public Boolean getHasNote() {
        return HasNote;
    }

    public void setHasNote(Boolean HasNote) {
        this.HasNote = HasNote;
    }

    public int getPatientAppointmentStatus() {
        return PatientAppointmentStatus;
    }

    public void setPatientAppointmentStatus(int PatientAppointmentStatus) {
        this.PatientAppointmentStatus = PatientAppointmentStatus;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String EventDate) {
        this.EventDate = EventDate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getSpecialtyId() {
        return SpecialtyId;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setSpecialtyId(String specialtyId) {
        SpecialtyId = specialtyId;
    }

    public String getSpecialtyName() {
        return SpecialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        SpecialtyName = specialtyName;
    }
}
