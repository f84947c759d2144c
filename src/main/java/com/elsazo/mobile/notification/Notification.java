/*
 * Holds one notification as received in JSON, with Gson mapping each key named in @SerializedName
 * onto its field. The nested Appointment is built using that class's own mappings. Accessors only
 * store and return values. The appointment id appears both as a plain string and inside the nested
 * object, and nothing here keeps the two in agreement.
 */
package com.elsazo.mobile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("Created")
    @Expose
    private String created;
    @SerializedName("UserIdTo")
    @Expose
    private String userIdTo;
    @SerializedName("UserIdFrom")
    @Expose
    private String userIdFrom;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Because this field is Object-typed, Gson yields a String, a Double, a map or null depending
     * on the JSON value.
     */
    @SerializedName("Url")
    @Expose
    private Object url;
    /**
     * This is null when the key is absent, so check it before unboxing.
     */
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    @SerializedName("AppointmentId")
    @Expose
    private String appointmentId;
    /**
     * This is null when the JSON has no Appointment key or sends null, so callers must check it
     * before reading its fields.
     */
    @SerializedName("Appointment")
    @Expose
    private com.elsazo.mobile.notification.Appointment appointment;
    /**
     * This is a numeric code with no mapping here. A fractional value fails the parse, and a
     * missing key leaves null.
     */
    @SerializedName("NotificationType")
    @Expose
    private Integer notificationType;


    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUserIdTo() {
        return userIdTo;
    }

    public void setUserIdTo(String userIdTo) {
        this.userIdTo = userIdTo;
    }

    public String getUserIdFrom() {
        return userIdFrom;
    }

    public void setUserIdFrom(String userIdFrom) {
        this.userIdFrom = userIdFrom;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public com.elsazo.mobile.notification.Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(com.elsazo.mobile.notification.Appointment appointment) {
        this.appointment = appointment;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }
}
