/*
 * Holds one appointment on the app side, copied from the web-service objects. There are three ways
 * to build it: from appointment data alone, from appointment data merged with patient-booking
 * data, or from booking data alone. In each case the text dates are turned into Date values by
 * DateTextUtil.parseCompleteDate, while the seconds values are copied as they come. After
 * construction the fields are plain mutable state. The derived checks (confirmed, separator,
 * doctor appointment, full name) only read that state and store nothing.
 */
package com.elsazo.mobile.model.app;

import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.io.Serializable;
import java.util.Date;

public class Appointment implements Serializable {
    /**
     * Fixed version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1301078264927422850L;

    /**
     * Fields filled from AppointmentWs; From, To and EventDate arrive as text and are stored here
     * already parsed.
     */
    private String Id;
    private int AppointmentType;
    private String CalendarId;
    private Date From;
    private Date To;
    /**
     * Copied as numbers from the service, not derived from From and To, so nothing here keeps the
     * two forms in step.
     */
    private double FromInSeconds;
    private double ToInSeconds;
    private String Title;
    private Date EventDate;
    private boolean HideInFrontend;
    private boolean Blocked;

    /**
     * Fields filled only by the constructors that take a PatientAppointmentWs; with the
     * AppointmentWs-only constructor they keep their defaults (null, 0).
     */
    private String AppointmentId;
    private String ReasonOfVisitId;
    private String SpecialtyId;
    private String SpecialtyName;
    private String CalendarPracticeId;
    private String PatientId;
    private String BookedById;
    /**
     * Typed Object and copied as is, so callers must cast it to whatever type the service data
     * holds.
     */
    private Object BookedByUserId;
    private String ReasonOfVisitName;
    private String CalendarName;
    /**
     * Boxed Boolean, so it is null when built from AppointmentWs alone; unboxing it then throws
     * NullPointerException.
     */
    private Boolean HasAttachment;
    private Boolean HasNote;
    /**
     * Defaults to 0 when no booking data was given, which isConfirmed treats as not confirmed.
     */
    private int PatientAppointmentStatus;
    private String FirstName;
    private String LastName;

    /**
     * Leaves every field at its Java default; such an instance has a null CalendarId and type 0,
     * so isSeparator and isDoctorAppointment both return true.
     */
    public Appointment() { }

    /**
     * Copies only the appointment part, so every booking field stays null or 0; for example,
     * getFullName then yields the text "null null".
     */
    public Appointment(AppointmentWs appointmentWs){
        this.Id = appointmentWs.getId();
        this.AppointmentType = appointmentWs.getAppointmentType();
        this.CalendarId = appointmentWs.getCalendarId();
        // The stored Date is whatever parseCompleteDate returns for the service text; the seconds
        // fields below are copied separately and not compared with it.
        this.From = DateTextUtil.parseCompleteDate(appointmentWs.getFrom());
        this.To = DateTextUtil.parseCompleteDate(appointmentWs.getTo());
        this.FromInSeconds = appointmentWs.getFromInSeconds();
        this.ToInSeconds = appointmentWs.getToInSeconds();
        this.Title = appointmentWs.getTitle();
        this.EventDate = DateTextUtil.parseCompleteDate(appointmentWs.getEventDate());
        this.HideInFrontend = appointmentWs.getHideInFrontend();
        this.Blocked = appointmentWs.getBlocked();
    }

    /**
     * Merges both sources, and calls methods on each, so a null argument throws
     * NullPointerException. Id comes from appointmentWs and AppointmentId from the booking, so the
     * two ids can differ.
     */
    public Appointment(AppointmentWs appointmentWs, PatientAppointmentWs patientAppointmentws){
        this.Id = appointmentWs.getId();
        this.AppointmentType = appointmentWs.getAppointmentType();
        this.CalendarId = appointmentWs.getCalendarId();
        this.From = DateTextUtil.parseCompleteDate(appointmentWs.getFrom());
        this.To = DateTextUtil.parseCompleteDate(appointmentWs.getTo());
        this.FromInSeconds = appointmentWs.getFromInSeconds();
        this.ToInSeconds = appointmentWs.getToInSeconds();
        this.Title = appointmentWs.getTitle();
        this.EventDate = DateTextUtil.parseCompleteDate(appointmentWs.getEventDate());
        this.HideInFrontend = appointmentWs.getHideInFrontend();
        this.Blocked = appointmentWs.getBlocked();

        // Booking fields come second; they touch no field set above, so the order of the two
        // blocks does not matter.
        this.AppointmentId = patientAppointmentws.getAppointmentId();
        this.ReasonOfVisitId = patientAppointmentws.getReasonOfVisitId();
        this.SpecialtyId = patientAppointmentws.getSpecialtyId();
        this.SpecialtyName = patientAppointmentws.getSpecialtyName();
        this.CalendarPracticeId = patientAppointmentws.getCalendarPracticeId();
        this.PatientId = patientAppointmentws.getPatientId();
        this.BookedById = patientAppointmentws.getBookedById();
        this.BookedByUserId = patientAppointmentws.getBookedByUserId();
        this.ReasonOfVisitName = patientAppointmentws.getReasonOfVisitName();
        this.CalendarName = patientAppointmentws.getCalendarName();
        this.HasAttachment = patientAppointmentws.getHasAttachment();
        this.HasNote = patientAppointmentws.getHasNote();
        this.PatientAppointmentStatus = patientAppointmentws.getPatientAppointmentStatus();
        this.FirstName = patientAppointmentws.getFirstName();
        this.LastName = patientAppointmentws.getLastName();
    }

    /**
     * Builds from booking data alone: Id is set to the booking's appointment id, so Id and
     * AppointmentId are equal. From, To, the seconds values and the flags keep their defaults, and
     * AppointmentType stays 0, so isDoctorAppointment returns true.
     */
    public Appointment(PatientAppointmentWs patientAppointmentws){
        this.Id = patientAppointmentws.getAppointmentId();
        // CalendarId comes from the booking here, so isSeparator is true only if the booking
        // itself has no calendar id.
        this.CalendarId = patientAppointmentws.getCalendarId();
        this.Title = patientAppointmentws.getTitle();
        this.EventDate = DateTextUtil.parseCompleteDate(patientAppointmentws.getEventDate());

        this.AppointmentId = patientAppointmentws.getAppointmentId();
        this.ReasonOfVisitId = patientAppointmentws.getReasonOfVisitId();
        this.SpecialtyId = patientAppointmentws.getSpecialtyId();
        this.SpecialtyName = patientAppointmentws.getSpecialtyName();
        this.CalendarPracticeId = patientAppointmentws.getCalendarPracticeId();
        this.PatientId = patientAppointmentws.getPatientId();
        this.BookedById = patientAppointmentws.getBookedById();
        this.BookedByUserId = patientAppointmentws.getBookedByUserId();
        this.ReasonOfVisitName = patientAppointmentws.getReasonOfVisitName();
        this.CalendarName = patientAppointmentws.getCalendarName();
        this.HasAttachment = patientAppointmentws.getHasAttachment();
        this.HasNote = patientAppointmentws.getHasNote();
        this.PatientAppointmentStatus = patientAppointmentws.getPatientAppointmentStatus();
        this.FirstName = patientAppointmentws.getFirstName();
        this.LastName = patientAppointmentws.getLastName();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getAppointmentType() {
        return AppointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        AppointmentType = appointmentType;
    }

    public String getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(String calendarId) {
        CalendarId = calendarId;
    }

    public Date getFrom() {
        return From;
    }

    public void setFrom(Date from) {
        From = from;
    }

    public Date getTo() {
        return To;
    }

    public void setTo(Date to) {
        To = to;
    }

    public double getFromInSeconds() {
        return FromInSeconds;
    }

    public void setFromInSeconds(double fromInSeconds) {
        FromInSeconds = fromInSeconds;
    }

    public double getToInSeconds() {
        return ToInSeconds;
    }

    public void setToInSeconds(double toInSeconds) {
        ToInSeconds = toInSeconds;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Date getEventDate() {
        return EventDate;
    }

    public void setEventDate(Date eventDate) {
        EventDate = eventDate;
    }

    public boolean isHideInFrontend() {
        return HideInFrontend;
    }

    public void setHideInFrontend(boolean hideInFrontend) {
        HideInFrontend = hideInFrontend;
    }

    public boolean isBlocked() {
        return Blocked;
    }

    public void setBlocked(boolean blocked) {
        Blocked = blocked;
    }

    public String getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        AppointmentId = appointmentId;
    }

    public String getReasonOfVisitId() {
        return ReasonOfVisitId;
    }

    public void setReasonOfVisitId(String reasonOfVisitId) {
        ReasonOfVisitId = reasonOfVisitId;
    }

    public String getCalendarPracticeId() {
        return CalendarPracticeId;
    }

    public void setCalendarPracticeId(String calendarPracticeId) {
        CalendarPracticeId = calendarPracticeId;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getBookedById() {
        return BookedById;
    }

    public void setBookedById(String bookedById) {
        BookedById = bookedById;
    }

    /**
     * Returns the raw Object held; no conversion is done.
     */
    public Object getBookedByUserId() {
        return BookedByUserId;
    }

    public void setBookedByUserId(Object bookedByUserId) {
        BookedByUserId = bookedByUserId;
    }

    public String getReasonOfVisitName() {
        return ReasonOfVisitName;
    }

    public void setReasonOfVisitName(String reasonOfVisitName) {
        ReasonOfVisitName = reasonOfVisitName;
    }

    public String getCalendarName() {
        return CalendarName;
    }

    public void setCalendarName(String calendarName) {
        CalendarName = calendarName;
    }

    public Boolean getHasAttachment() {
        return HasAttachment;
    }

    public void setHasAttachment(Boolean hasAttachment) {
        HasAttachment = hasAttachment;
    }

    public Boolean getHasNote() {
        return HasNote;
    }

    public void setHasNote(Boolean hasNote) {
        HasNote = hasNote;
    }

    public int getPatientAppointmentStatus() {
        return PatientAppointmentStatus;
    }

    public void setPatientAppointmentStatus(int patientAppointmentStatus) {
        PatientAppointmentStatus = patientAppointmentStatus;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    // status 2 marks a confirmed appointment
    public boolean isConfirmed() {
        return PatientAppointmentStatus == 2;
    }
    /**
     * Joins first and last name with one space; a null part becomes the text "null", so first name
     * "X" with no last name gives "X null".
     */
    public String getFullName(){
        return FirstName + " " + LastName;
    }

    public String getSpecialtyId() {
        return SpecialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        SpecialtyId = specialtyId;
    }

    public String getSpecialtyName() {
        return SpecialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        SpecialtyName = specialtyName;
    }

    /**
     * True whenever CalendarId is null, which holds after the no-arg constructor or when the
     * source object carried no calendar id.
     */
    public boolean isSeparator(){
        return CalendarId == null;
    }

    /**
     * Type 0 is also the default, so an instance built without appointment data counts as a doctor
     * appointment.
     */
    public boolean isDoctorAppointment(){
        return AppointmentType == 0;
    }
}
