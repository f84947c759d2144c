/*
 * Builds the doctor home data by joining each appointment with its patient appointment by id, when
 * one exists, and counting the upcoming joined ones. convert fills the lookup map first, then
 * walks appointmentsWs once in order, and getAppointments returns that same list afterwards.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.DoctorHomeDto;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorHomeConvert {

	private Map<String, PatientAppointmentWs> patienAppointmenMap;
	List<Appointment> appointments = new ArrayList<Appointment>();
	/**
	 * Only these initializers set the counters to zero, and cargarAppointment only increments
	 * them, so counts from one convert call carry into the next on the same instance.
	 */
	int pendingAppointments = 0;
	int unconfirmedAppointment = 0;

	public DoctorHomeDto convert(List<AppointmentWs> appointmentsWs,
			List<PatientAppointmentWs> patientAppointmentsWs) {
		cargarPatientAppoinmentMap(patientAppointmentsWs);
		cargarAppointment(appointmentsWs);
		return new DoctorHomeDto(appointments, pendingAppointments,
				unconfirmedAppointment);
	}

	private void cargarPatientAppoinmentMap(
			List<PatientAppointmentWs> patientAppointmentsWs) {
		patienAppointmenMap = new HashMap<String, PatientAppointmentWs>();
		if (patientAppointmentsWs != null) {
			for (PatientAppointmentWs patienAppointment : patientAppointmentsWs) {
				patienAppointmenMap.put(patienAppointment.getAppointmentId(),
						patienAppointment);
			}
		}
	}

	private void cargarAppointment(List<AppointmentWs> appointmentsWs) {
		appointments = new ArrayList<Appointment>();
		if (appointmentsWs != null) {
			for (AppointmentWs appointmentWs : appointmentsWs) {
				Appointment appointment;
				if (patienAppointmenMap.containsKey(appointmentWs.getId())) {
					PatientAppointmentWs patientAppointmentWs = patienAppointmenMap
							.get(appointmentWs.getId());
					appointment = new Appointment(appointmentWs,
							patientAppointmentWs);
					// Only joined appointments starting after the current time count as pending,
					// and of those, status 0 also counts as unconfirmed. For example, two future
					// joined appointments, one with status 0, give pending 2 and unconfirmed 1.
					if (appointment.getFrom().after(new Date())) {
						pendingAppointments++;
					    if (patientAppointmentWs.getPatientAppointmentStatus() == 0)
				           unconfirmedAppointment++;
					}
				} else {
					// Appointments with no patient record are still listed but are never counted.
					appointment = new Appointment(appointmentWs);
				}
				appointments.add(appointment);
			}
		}
	}

	public List<Appointment> getAppointments() {
		return appointments;
	}

}
