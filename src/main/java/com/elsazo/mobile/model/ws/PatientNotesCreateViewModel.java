/*
 * Carries the patient id, appointment id and text used to create a patient note.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class PatientNotesCreateViewModel implements Serializable {
    private static final long serialVersionUID = 7791902356190925631L;

    private String PatientId;
    /**
     * The appointment id sits beside the patient id, so a new note can name both the patient and
     * an appointment.
     */
    private String AppointmentId;
    private String Note;

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        AppointmentId = appointmentId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
