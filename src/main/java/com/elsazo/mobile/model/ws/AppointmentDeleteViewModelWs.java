/*
 * Holds the id of an appointment to cancel together with a cancel reason.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class AppointmentDeleteViewModelWs implements Serializable {
    private static final long serialVersionUID = -6652994630556235696L;

    private String AppointmentId;
    /**
     * Initialized to a non-null value, so the reason is never null unless setReasonOfCancel(null)
     * is called.
     */
    private String ReasonOfCancel = "";


    public String getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        AppointmentId = appointmentId;
    }

    public String getReasonOfCancel() {
        return ReasonOfCancel;
    }

    public void setReasonOfCancel(String reasonOfCancel) {
        ReasonOfCancel = reasonOfCancel;
    }
}
