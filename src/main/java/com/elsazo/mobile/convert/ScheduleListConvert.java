/*
 * Builds a schedule list in which each date of an availability table is followed by its
 * appointments. It reuses DoctorHomeConvert for the id join and groups the result by day start,
 * then addSeparator walks the table dates in order.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.AvailabilitiesTable;
import com.elsazo.mobile.model.AvailabilityDate;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.util.DateTextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleListConvert {

	Map<Date, List<Appointment>> appointmentMap;

	public List<Appointment> convert(List<AppointmentWs> appointmentsWs,
			List<PatientAppointmentWs> patientAppointmentsWs,
			AvailabilitiesTable availabilitiesTable) {
		DoctorHomeConvert doctorHomeConvert = new DoctorHomeConvert();
		doctorHomeConvert.convert(appointmentsWs, patientAppointmentsWs);
		List<Appointment> appts = doctorHomeConvert.getAppointments();
		cargarAppoinmentMap(appts); // crea un mapa con una key por el día
		return addSeparator(availabilitiesTable);
	}

	private void cargarAppoinmentMap(List<Appointment> Appointments) {
		appointmentMap = new HashMap<Date, List<Appointment>>();
		for (Appointment appointment : Appointments) {
			// The key is the day start from initDay. A table date must parse to an equal Date in
			// addSeparator to match, since the HashMap lookup uses Date.equals on millisecond
			// values.
			Date key = DateTextUtil.initDay(appointment.getFrom());
			if (appointmentMap.containsKey(key)) {
				appointmentMap.get(key).add(appointment);
			} else {
				List<Appointment> appointments = new ArrayList<Appointment>();
				appointments.add(appointment);
				appointmentMap.put(key, appointments);
			}
		}
	}

	/**
	 * Needs appointmentMap filled by convert first. Each separator is an Appointment with only its
	 * start time set, and appointments on days missing from the table are left out.
	 */
	public List<Appointment> addSeparator(AvailabilitiesTable availabilitiesTable) {

		List<Appointment> apptsResult = new ArrayList<Appointment>();
		for (AvailabilityDate availability : availabilitiesTable
				.getAvailabilities()) {
			Appointment appointmentSeparator = new Appointment();
			Date key = DateTextUtil.parseCompleteDate(availability.getDate());
			appointmentSeparator.setFrom(key);
			apptsResult.add(appointmentSeparator);
			if (appointmentMap.containsKey(key)) {
				apptsResult.addAll(appointmentMap.get(key));
			}
		}
		return apptsResult;
	}

}
