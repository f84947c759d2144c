/*
 * Bundles an appointment list with pending and unconfirmed counts into one Serializable object.
 * Values are set through the constructor or the setters and returned as given. Nothing checks that
 * the counts agree with the list.
 */
package com.elsazo.mobile.model;

import com.elsazo.mobile.model.app.Appointment;

import java.io.Serializable;
import java.util.List;

public class DoctorHomeDto implements Serializable {
	private static final long serialVersionUID = 362429703789005056L;
	
	private List<Appointment> appointments;
	private int pendingAppointments;
	private int unconfirmedAppointment;
	
	/**
	 * Leaves the list null and both counts at 0 until the setters run.
	 */
	public DoctorHomeDto() {
	}
	
	public DoctorHomeDto(List<Appointment> appointments, int pendingAppointments,
			int unconfirmedAppointment) {
		this.appointments = appointments;
		this.pendingAppointments = pendingAppointments;
		this.unconfirmedAppointment = unconfirmedAppointment;
	}

	public List<Appointment> getAppointments() {
		return appointments;
	}

	public void setAppointments(List<Appointment> appointments) {
		this.appointments = appointments;
	}

	public int getPendingAppointments() {
		return pendingAppointments;
	}

	public void setPendingAppointments(int pendingAppointments) {
		this.pendingAppointments = pendingAppointments;
	}

	public int getUnconfirmedAppointment() {
		return unconfirmedAppointment;
	}

	public void setUnconfirmedAppointment(int unconfirmedAppointment) {
		this.unconfirmedAppointment = unconfirmedAppointment;
	}
}
