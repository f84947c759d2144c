/*
 * Builds an appointment list that includes free slots. Appointments and patient appointments are
 * fetched with the shared parametros, and the availabilities table with its own map.
 * ScheduleListConvert merges the three, and the shared AppointmentFilter filters the result. The
 * availability map is filled by addParametroAvailability or replaced by its setter. The practice
 * chosen in the global Filter is added to it when the task runs.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.Filter;
import com.elsazo.mobile.convert.ScheduleListConvert;
import com.elsazo.mobile.filters.AppointmentFilter;
import com.elsazo.mobile.model.AvailabilitiesTable;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.ws.GetAppointmentsBetweenCall;
import com.elsazo.mobile.ws.GetAvailabilitiesTableCall;
import com.elsazo.mobile.ws.GetPatientAppointmentsBetweenCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentAvailabilitiesListTask extends
	ElsazoTask<List<Appointment>> {

	/**
	 * Starts null and is created by addParametroAvailability; if nothing sets it and Filter has no
	 * practice, null is passed to the availability call's setParametros.
	 */
	protected Map<String, String> parametrosAvailabilities;
	
	public AppointmentAvailabilitiesListTask(
			CallbackTask<List<Appointment>> callback) {
		super(callback);
	}
	
	@Override
	protected List<Appointment> doInBackground(Void... voids) {
		GetAppointmentsBetweenCall doctorAppointmentListCall = new GetAppointmentsBetweenCall();
		doctorAppointmentListCall.setParametros(this.parametros);
		List<AppointmentWs> appointmentsList = doctorAppointmentListCall
				.getContenido();

		GetPatientAppointmentsBetweenCall callPatientAppointments = new GetPatientAppointmentsBetweenCall();
		callPatientAppointments.setParametros(this.parametros);
		List<PatientAppointmentWs> patientAppointmentsList = callPatientAppointments
				.getContenido();
		
		// parametros para la consulta de la disponibilidad
		GetAvailabilitiesTableCall callAvailabilities = new GetAvailabilitiesTableCall();

		Filter filter = Filter.getInstance();
		// Only a non-empty practice id is sent, under key practiceid; it overwrites any practiceid
		// the caller added.
		if (filter != null && filter.getPracticeId() != null && ! filter.getPracticeId().isEmpty()){
			addParametroAvailability("practiceid", filter.getPracticeId());
		}
		
		callAvailabilities.setParametros(this.parametrosAvailabilities);
		
		AvailabilitiesTable availabilitiesTable = callAvailabilities.getContenido();

		ScheduleListConvert scheduleListConvert = new ScheduleListConvert();

		List<Appointment> appointments = scheduleListConvert.convert(
				appointmentsList, patientAppointmentsList, availabilitiesTable);
		
		return AppointmentFilter.getInstance().filter(appointments);
	}

	public void addParametroAvailability(String key, String value) {

		// Created on first use, so callers need not supply a map before adding entries.
		if (this.parametrosAvailabilities == null) {
			this.parametrosAvailabilities = new HashMap<String, String>();
		}
		this.parametrosAvailabilities.put(key, value);
	}

	public Map<String, String> getParametrosAvailabilities() {
		return parametrosAvailabilities;
	}

	
	public void setParametrosAvailabilities(
			Map<String, String> parametrosAvailabilities) {
		this.parametrosAvailabilities = parametrosAvailabilities;
	}
	
}
