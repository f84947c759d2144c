/*
 * Builds one day's appointment list. It fetches appointments and patient appointments with the
 * inherited parametros, and fetches an availabilities table with a separate map. It then merges
 * the two appointment lists, filters them and lets FreeSlotsConverter combine the result with the
 * table. setAvailabilitiesParams has to be called before execute, because the table call receives
 * that map. The returned list is never null or empty.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.convert.DoctorHomeConvert;
import com.elsazo.mobile.convert.FreeSlotsConverter;
import com.elsazo.mobile.filters.AppointmentFilter;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.AvailabilitiesTableWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.ws.GetAppointmentsBetweenCall;
import com.elsazo.mobile.ws.GetAvailabilitiesTableCall;
import com.elsazo.mobile.ws.GetPatientAppointmentsBetweenCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DailyAppointmentListTask extends ElsazoTask<List<Appointment>> {

	/**
	 * Parameters for the availabilities-table call only. The field stays null unless
	 * setAvailabilitiesParams is called, and in that case null is handed to setParametros as is.
	 */
	private Map<String, String> availabilitiesParams;
	
	public DailyAppointmentListTask(CallbackTask<List<Appointment>> callback) {
		super(callback);
	}

	@Override
	protected List<Appointment> doInBackground(Void... params) {
		GetAppointmentsBetweenCall appointmentCall = new GetAppointmentsBetweenCall();
		appointmentCall.setParametros(parametros);
		List<AppointmentWs> appointmentsWs = appointmentCall.getContenido();
		GetPatientAppointmentsBetweenCall patientAppointmentCall = new GetPatientAppointmentsBetweenCall();
		patientAppointmentCall.setParametros(parametros);
		List<PatientAppointmentWs> patientAppointmentsWs = patientAppointmentCall.getContenido();
		
		GetAvailabilitiesTableCall availabilitiesCall = new GetAvailabilitiesTableCall();
		availabilitiesCall.setParametros(availabilitiesParams);
		AvailabilitiesTableWs table = availabilitiesCall.getContenido();
		
		DoctorHomeConvert converter = new DoctorHomeConvert();
		// convert fills the converter's state, and the merged list is then read back through
		// getAppointments rather than taken from convert's return value.
		converter.convert(appointmentsWs, patientAppointmentsWs);
		
		List<Appointment> appts = converter.getAppointments();
		appts = AppointmentFilter.getInstance().filter(appts);
		
		FreeSlotsConverter freeSlotsConverter = new FreeSlotsConverter();
		appts = freeSlotsConverter.convert(appts, table);
		
		// When nothing is left, a single placeholder Appointment with id "unavailable" is
		// returned, so the receiver always gets at least one entry.
		if (appts == null || appts.isEmpty()) {
		    Appointment unavailableAppointment = new Appointment();
		    unavailableAppointment.setId("unavailable");
		    appts = new ArrayList<Appointment>();
		    appts.add(unavailableAppointment);
		}
		
		return appts;
	}

	public void setAvailabilitiesParams(Map<String, String> availabilitiesParams) {
		this.availabilitiesParams = availabilitiesParams;
	}
	
}
