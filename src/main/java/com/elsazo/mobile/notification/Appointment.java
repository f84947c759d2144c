/*
 * Maps one appointment object from a JSON payload onto fields through Gson, with each field pinned
 * to its JSON key by @SerializedName. Java field names can change without affecting the wire
 * format, but the annotation strings cannot. The class is plain data: every getter returns its
 * field as stored and every setter replaces it, with no checks, defaults or links between fields.
 * Notification holds one instance, which Gson builds while parsing the enclosing notification.
 * Every field has a wrapper or reference type, so any key absent from the JSON leaves null rather
 * than zero or false.
 */
package com.elsazo.mobile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike PatientAppointmentWs, this class does not implement Serializable, so instances can travel
 * as JSON but not through Java object serialization.
 */
public class Appointment {

    /**
     * The JSON key Id lands in id. The String-typed id fields here keep their values exactly as
     * received, with no format check.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("CalendarId")
    @Expose
    private String calendarId;
    @SerializedName("ReasonOfVisitId")
    @Expose
    private String reasonOfVisitId;
    @SerializedName("CalendarPracticeId")
    @Expose
    private String calendarPracticeId;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Integer means Gson accepts only whole numbers in int range here. A value like 2.5, or one
     * above 2147483647, makes the whole parse fail with JsonSyntaxException.
     */
    @SerializedName("FromInSeconds")
    @Expose
    private Integer fromInSeconds;
    /**
     * From and to are stored independently, and no ordering between them is enforced.
     */
    @SerializedName("ToInSeconds")
    @Expose
    private Integer toInSeconds;
    /**
     * The color is kept as an opaque string that nothing here parses or validates.
     */
    @SerializedName("Color")
    @Expose
    private String color;
    /**
     * EventDate is stored unparsed, as are Start, End, LastStart and LastEnd below. Nothing here
     * converts them to dates or checks that a start precedes its end.
     */
    @SerializedName("EventDate")
    @Expose
    private String eventDate;
    /**
     * AppointmentType and PatientAppointmentStatus arrive as numeric codes with no mapping here. A
     * missing key yields null, so compare with equals or check for null before unboxing.
     */
    @SerializedName("AppointmentType")
    @Expose
    private Integer appointmentType;
    @SerializedName("PatientAppointmentStatus")
    @Expose
    private Integer patientAppointmentStatus;
    @SerializedName("BookedById")
    @Expose
    private String bookedById;
    /**
     * This field is Object-typed, like bookedByUserId, patientUserId and
     * userIdForPatientNotifications. Gson keeps the raw JSON shape, giving a String, a Double for
     * numbers, a map for an object, or null.
     */
    @SerializedName("BookedByFullName")
    @Expose
    private Object bookedByFullName;
    @SerializedName("BookedByUserId")
    @Expose
    private Object bookedByUserId;
    @SerializedName("PatientId")
    @Expose
    private String patientId;
    @SerializedName("PatientTitle")
    @Expose
    private String patientTitle;
    @SerializedName("PatientFirstName")
    @Expose
    private String patientFirstName;
    @SerializedName("PatientLastName")
    @Expose
    private String patientLastName;
    /**
     * The full name is received alongside the title, first and last names and stored separately.
     * Setting one of the parts does not update the full name, and the same holds for the doctor
     * name fields.
     */
    @SerializedName("PatientFullName")
    @Expose
    private String patientFullName;
    @SerializedName("PatientEmail")
    @Expose
    private String patientEmail;
    /**
     * URL strings are kept as received. Nothing here resolves relative paths or checks the scheme.
     */
    @SerializedName("PatientPictureUrl")
    @Expose
    private String patientPictureUrl;
    @SerializedName("PatientUserId")
    @Expose
    private Object patientUserId;
    /**
     * This is a numeric code with no mapping here, and it is null when the key is missing.
     */
    @SerializedName("PatientPatientState")
    @Expose
    private Integer patientPatientState;
    /**
     * A missing key leaves this Boolean null, so Boolean.TRUE.equals(value) avoids the
     * NullPointerException that unboxing would throw. The same applies to every Boolean field
     * below.
     */
    @SerializedName("HaveMobilePhoneNumberToReceiveSms")
    @Expose
    private Boolean haveMobilePhoneNumberToReceiveSms;
    @SerializedName("DoctorId")
    @Expose
    private String doctorId;
    @SerializedName("DoctorTitle")
    @Expose
    private String doctorTitle;
    @SerializedName("DoctorFirstName")
    @Expose
    private String doctorFirstName;
    @SerializedName("DoctorLastName")
    @Expose
    private String doctorLastName;
    @SerializedName("DoctorFullName")
    @Expose
    private String doctorFullName;
    @SerializedName("DoctorPictureThumbUrl")
    @Expose
    private String doctorPictureThumbUrl;
    /**
     * Unlike patientUserId, this field is a String, so Gson turns a JSON number or boolean into
     * its text form, while a nested object fails the parse.
     */
    @SerializedName("DoctorUserId")
    @Expose
    private String doctorUserId;
    @SerializedName("HasAttachment")
    @Expose
    private Boolean hasAttachment;
    @SerializedName("HasNote")
    @Expose
    private Boolean hasNote;
    @SerializedName("HasNoteCreatedByBooking")
    @Expose
    private Boolean hasNoteCreatedByBooking;
    /**
     * These display strings and the similar ones further down are preformatted text taken as is.
     * They are not derived here from EventDate or Start, so changing one leaves the others
     * untouched.
     */
    @SerializedName("EventDateForDisplay")
    @Expose
    private String eventDateForDisplay;
    @SerializedName("EventTimeForDisplay")
    @Expose
    private String eventTimeForDisplay;
    @SerializedName("HideInFrontend")
    @Expose
    private Boolean hideInFrontend;
    /**
     * The JSON key keeps the spelling QuededInWaitingList. The annotation must match it exactly,
     * or the field stays null.
     */
    @SerializedName("QuededInWaitingList")
    @Expose
    private Boolean quededInWaitingList;
    @SerializedName("Blocked")
    @Expose
    private Boolean blocked;
    @SerializedName("Start")
    @Expose
    private String start;
    @SerializedName("End")
    @Expose
    private String end;
    @SerializedName("LastStart")
    @Expose
    private String lastStart;
    @SerializedName("LastEnd")
    @Expose
    private String lastEnd;
    /**
     * LastUpdateBy is a number, unlike the ChangeAuditInfo...By strings, and a missing key leaves
     * it null.
     */
    @SerializedName("LastUpdateBy")
    @Expose
    private Integer lastUpdateBy;
    @SerializedName("ReasonOfVisitName")
    @Expose
    private String reasonOfVisitName;
    @SerializedName("CalendarName")
    @Expose
    private String calendarName;
    @SerializedName("EventDateForDetailAccount")
    @Expose
    private String eventDateForDetailAccount;
    @SerializedName("StartAndEndTimeForDisplay")
    @Expose
    private String startAndEndTimeForDisplay;
    @SerializedName("EventDateWithDayNameForDisplay")
    @Expose
    private String eventDateWithDayNameForDisplay;
    /**
     * The audit strings are stored unparsed and independently of one another.
     */
    @SerializedName("ChangeAuditInfoCreated")
    @Expose
    private String changeAuditInfoCreated;
    @SerializedName("ChangeAuditInfoUpdated")
    @Expose
    private String changeAuditInfoUpdated;
    @SerializedName("ChangeAuditInfoCreatedBy")
    @Expose
    private String changeAuditInfoCreatedBy;
    @SerializedName("ChangeAuditInfoUpdatedBy")
    @Expose
    private String changeAuditInfoUpdatedBy;
    /**
     * CreatedByEntityType and PatientAppointmentReasonLastUpdate are numeric codes with no mapping
     * here, and each is null when absent.
     */
    @SerializedName("CreatedByEntityType")
    @Expose
    private Integer createdByEntityType;
    @SerializedName("PatientAppointmentReasonLastUpdate")
    @Expose
    private Integer patientAppointmentReasonLastUpdate;
    /**
     * The person id here is a String while the matching user id below is Object, so code that
     * reads both must handle different types.
     */
    @SerializedName("PersonToIdForPatientNotifications")
    @Expose
    private String personToIdForPatientNotifications;
    @SerializedName("UserIdForPatientNotifications")
    @Expose
    private Object userIdForPatientNotifications;
    @SerializedName("UseLightTemplateForNotifications")
    @Expose
    private Boolean useLightTemplateForNotifications;

    /**
     * Gson reads and writes the fields directly, not through these accessors. Logic added to a
     * getter or setter is therefore bypassed during parsing and serialization.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getReasonOfVisitId() {
        return reasonOfVisitId;
    }

    public void setReasonOfVisitId(String reasonOfVisitId) {
        this.reasonOfVisitId = reasonOfVisitId;
    }

    public String getCalendarPracticeId() {
        return calendarPracticeId;
    }

    public void setCalendarPracticeId(String calendarPracticeId) {
        this.calendarPracticeId = calendarPracticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when the key was absent, so unboxing into int without a check throws
     * NullPointerException.
     */
    public Integer getFromInSeconds() {
        return fromInSeconds;
    }

    public void setFromInSeconds(Integer fromInSeconds) {
        this.fromInSeconds = fromInSeconds;
    }

    public Integer getToInSeconds() {
        return toInSeconds;
    }

    public void setToInSeconds(Integer toInSeconds) {
        this.toInSeconds = toInSeconds;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public Integer getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(Integer appointmentType) {
        this.appointmentType = appointmentType;
    }

    public Integer getPatientAppointmentStatus() {
        return patientAppointmentStatus;
    }

    public void setPatientAppointmentStatus(Integer patientAppointmentStatus) {
        this.patientAppointmentStatus = patientAppointmentStatus;
    }

    public String getBookedById() {
        return bookedById;
    }

    public void setBookedById(String bookedById) {
        this.bookedById = bookedById;
    }

    /**
     * Casting the result straight to String throws ClassCastException if the JSON held a number or
     * an object.
     */
    public Object getBookedByFullName() {
        return bookedByFullName;
    }

    public void setBookedByFullName(Object bookedByFullName) {
        this.bookedByFullName = bookedByFullName;
    }

    public Object getBookedByUserId() {
        return bookedByUserId;
    }

    public void setBookedByUserId(Object bookedByUserId) {
        this.bookedByUserId = bookedByUserId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientTitle() {
        return patientTitle;
    }

    public void setPatientTitle(String patientTitle) {
        this.patientTitle = patientTitle;
    }

    public String getPatientFirstName() {
        return patientFirstName;
    }

    public void setPatientFirstName(String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public String getPatientLastName() {
        return patientLastName;
    }

    public void setPatientLastName(String patientLastName) {
        this.patientLastName = patientLastName;
    }

    public String getPatientFullName() {
        return patientFullName;
    }

    public void setPatientFullName(String patientFullName) {
        this.patientFullName = patientFullName;
    }

    public String getPatientEmail() {
        return patientEmail;
    }

    public void setPatientEmail(String patientEmail) {
        this.patientEmail = patientEmail;
    }

    public String getPatientPictureUrl() {
        return patientPictureUrl;
    }

    public void setPatientPictureUrl(String patientPictureUrl) {
        this.patientPictureUrl = patientPictureUrl;
    }

    public Object getPatientUserId() {
        return patientUserId;
    }

    public void setPatientUserId(Object patientUserId) {
        this.patientUserId = patientUserId;
    }

    public Integer getPatientPatientState() {
        return patientPatientState;
    }

    public void setPatientPatientState(Integer patientPatientState) {
        this.patientPatientState = patientPatientState;
    }

    public Boolean getHaveMobilePhoneNumberToReceiveSms() {
        return haveMobilePhoneNumberToReceiveSms;
    }

    public void setHaveMobilePhoneNumberToReceiveSms(Boolean haveMobilePhoneNumberToReceiveSms) {
        this.haveMobilePhoneNumberToReceiveSms = haveMobilePhoneNumberToReceiveSms;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getDoctorFirstName() {
        return doctorFirstName;
    }

    public void setDoctorFirstName(String doctorFirstName) {
        this.doctorFirstName = doctorFirstName;
    }

    public String getDoctorLastName() {
        return doctorLastName;
    }

    public void setDoctorLastName(String doctorLastName) {
        this.doctorLastName = doctorLastName;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getDoctorPictureThumbUrl() {
        return doctorPictureThumbUrl;
    }

    public void setDoctorPictureThumbUrl(String doctorPictureThumbUrl) {
        this.doctorPictureThumbUrl = doctorPictureThumbUrl;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public Boolean getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(Boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public Boolean getHasNote() {
        return hasNote;
    }

    public void setHasNote(Boolean hasNote) {
        this.hasNote = hasNote;
    }

    public Boolean getHasNoteCreatedByBooking() {
        return hasNoteCreatedByBooking;
    }

    public void setHasNoteCreatedByBooking(Boolean hasNoteCreatedByBooking) {
        this.hasNoteCreatedByBooking = hasNoteCreatedByBooking;
    }

    public String getEventDateForDisplay() {
        return eventDateForDisplay;
    }

    public void setEventDateForDisplay(String eventDateForDisplay) {
        this.eventDateForDisplay = eventDateForDisplay;
    }

    public String getEventTimeForDisplay() {
        return eventTimeForDisplay;
    }

    public void setEventTimeForDisplay(String eventTimeForDisplay) {
        this.eventTimeForDisplay = eventTimeForDisplay;
    }

    public Boolean getHideInFrontend() {
        return hideInFrontend;
    }

    public void setHideInFrontend(Boolean hideInFrontend) {
        this.hideInFrontend = hideInFrontend;
    }

    /**
     * The accessor names keep the field's spelling. Renaming them does not change the JSON key,
     * which comes from the annotation.
     */
    public Boolean getQuededInWaitingList() {
        return quededInWaitingList;
    }

    public void setQuededInWaitingList(Boolean quededInWaitingList) {
        this.quededInWaitingList = quededInWaitingList;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getLastStart() {
        return lastStart;
    }

    public void setLastStart(String lastStart) {
        this.lastStart = lastStart;
    }

    public String getLastEnd() {
        return lastEnd;
    }

    public void setLastEnd(String lastEnd) {
        this.lastEnd = lastEnd;
    }

    public Integer getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(Integer lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getReasonOfVisitName() {
        return reasonOfVisitName;
    }

    public void setReasonOfVisitName(String reasonOfVisitName) {
        this.reasonOfVisitName = reasonOfVisitName;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getEventDateForDetailAccount() {
        return eventDateForDetailAccount;
    }

    public void setEventDateForDetailAccount(String eventDateForDetailAccount) {
        this.eventDateForDetailAccount = eventDateForDetailAccount;
    }

    public String getStartAndEndTimeForDisplay() {
        return startAndEndTimeForDisplay;
    }

    public void setStartAndEndTimeForDisplay(String startAndEndTimeForDisplay) {
        this.startAndEndTimeForDisplay = startAndEndTimeForDisplay;
    }

    public String getEventDateWithDayNameForDisplay() {
        return eventDateWithDayNameForDisplay;
    }

    public void setEventDateWithDayNameForDisplay(String eventDateWithDayNameForDisplay) {
        this.eventDateWithDayNameForDisplay = eventDateWithDayNameForDisplay;
    }

    public String getChangeAuditInfoCreated() {
        return changeAuditInfoCreated;
    }

    public void setChangeAuditInfoCreated(String changeAuditInfoCreated) {
        this.changeAuditInfoCreated = changeAuditInfoCreated;
    }

    public String getChangeAuditInfoUpdated() {
        return changeAuditInfoUpdated;
    }

    public void setChangeAuditInfoUpdated(String changeAuditInfoUpdated) {
        this.changeAuditInfoUpdated = changeAuditInfoUpdated;
    }

    public String getChangeAuditInfoCreatedBy() {
        return changeAuditInfoCreatedBy;
    }

    public void setChangeAuditInfoCreatedBy(String changeAuditInfoCreatedBy) {
        this.changeAuditInfoCreatedBy = changeAuditInfoCreatedBy;
    }

    public String getChangeAuditInfoUpdatedBy() {
        return changeAuditInfoUpdatedBy;
    }

    public void setChangeAuditInfoUpdatedBy(String changeAuditInfoUpdatedBy) {
        this.changeAuditInfoUpdatedBy = changeAuditInfoUpdatedBy;
    }

    public Integer getCreatedByEntityType() {
        return createdByEntityType;
    }

    public void setCreatedByEntityType(Integer createdByEntityType) {
        this.createdByEntityType = createdByEntityType;
    }

    public Integer getPatientAppointmentReasonLastUpdate() {
        return patientAppointmentReasonLastUpdate;
    }

    public void setPatientAppointmentReasonLastUpdate(Integer patientAppointmentReasonLastUpdate) {
        this.patientAppointmentReasonLastUpdate = patientAppointmentReasonLastUpdate;
    }

    public String getPersonToIdForPatientNotifications() {
        return personToIdForPatientNotifications;
    }

    public void setPersonToIdForPatientNotifications(String personToIdForPatientNotifications) {
        this.personToIdForPatientNotifications = personToIdForPatientNotifications;
    }

    /**
     * This returns Object, with the same possible runtime types as the other Object-typed fields:
     * String, Double, map or null.
     */
    public Object getUserIdForPatientNotifications() {
        return userIdForPatientNotifications;
    }

    public void setUserIdForPatientNotifications(Object userIdForPatientNotifications) {
        this.userIdForPatientNotifications = userIdForPatientNotifications;
    }

    public Boolean getUseLightTemplateForNotifications() {
        return useLightTemplateForNotifications;
    }

    /**
     * Accepts null, which Gson omits from written JSON unless the Gson instance is built with
     * serializeNulls.
     */
    public void setUseLightTemplateForNotifications(Boolean useLightTemplateForNotifications) {
        this.useLightTemplateForNotifications = useLightTemplateForNotifications;
    }

}
