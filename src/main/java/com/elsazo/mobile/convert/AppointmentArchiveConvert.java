/*
 * Joins patient appointment records to their appointments by id and returns the joined list in
 * reverse input order. convert must fill the id map before building the list, because
 * cargarAppointment reads that map.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentArchiveConvert {

	private Map<String, AppointmentWs> appointmenMap;
	List<Appointment> appointments = new ArrayList<Appointment>();
	int pendingAppointments = 0;
	int unconfirmedAppointment = 0;

	public List<Appointment> convert(List<AppointmentWs> appointmentsWs,
			List<PatientAppointmentWs> patientAppointmentsWs) {
		cargarPatientAppoinmentMap(appointmentsWs);
		cargarAppointment(patientAppointmentsWs);
		// Reversal turns the order of patientAppointmentsWs around: inputs P1, P2, P3 come back as
		// P3, P2, P1.
		Collections.reverse(appointments);
		return appointments;
	}

	private void cargarPatientAppoinmentMap(List<AppointmentWs> appointmentsWs) {
		appointmenMap = new HashMap<String, AppointmentWs>();
		if (appointmentsWs != null) {
			for (AppointmentWs appointment : appointmentsWs) {
				// With a repeated id, the later appointment overwrites the earlier one.
				appointmenMap.put(appointment.getId(), appointment);
			}
		}
	}

	private void cargarAppointment(List<PatientAppointmentWs> patientAppointmentsWs) {
		appointments = new ArrayList<Appointment>();
		if (patientAppointmentsWs != null) {
			for (PatientAppointmentWs patienAppointment : patientAppointmentsWs) {
				// Patient appointments whose appointment id has no match are dropped rather than
				// built half-empty.
				if (appointmenMap.containsKey(patienAppointment.getAppointmentId())) {
					AppointmentWs appointmentWs = appointmenMap.get(patienAppointment.getAppointmentId());
					Appointment appointment = new Appointment(appointmentWs, patienAppointment);
					appointments.add(appointment);
				}
			}
		}
	}

}
