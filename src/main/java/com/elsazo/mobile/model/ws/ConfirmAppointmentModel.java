/*
 * Carries the id of the appointment to confirm.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class ConfirmAppointmentModel implements Serializable {
    private static final long serialVersionUID = -4512250924868377071L;

    private String AppointmentId;

    public String getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        AppointmentId = appointmentId;
    }
}
