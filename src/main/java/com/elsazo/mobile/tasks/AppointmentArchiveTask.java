/*
 * Loads an appointment archive with two web calls in sequence. GetAppointmentsBetweenCall gets the
 * shared parametros. GetPatientAppointmentsBetweenAndByPatientIdCall gets a separate map filled
 * through addAppointmentByPatientParam. AppointmentArchiveConvert merges both lists into the
 * returned Appointment list. Callers set both parameter sets before the task runs.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.convert.AppointmentArchiveConvert;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.ws.GetAppointmentsBetweenCall;
import com.elsazo.mobile.ws.GetPatientAppointmentsBetweenAndByPatientIdCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentArchiveTask extends
		ElsazoTask<List<Appointment>> {

	/**
	 * Parameters for the by-patient call only; the shared parametros go to the first call and
	 * never reach this one.
	 */
	private Map<String, String> appointmentByPatientParams;

	public AppointmentArchiveTask(CallbackTask<List<Appointment>> callback) {
		super(callback);
		this.appointmentByPatientParams = new HashMap<String, String>();
	}

	@Override
	protected List<Appointment> doInBackground(Void... voids) {

		GetAppointmentsBetweenCall getAppointmentsBetweenCall = new GetAppointmentsBetweenCall();
		getAppointmentsBetweenCall.setParametros(this.parametros);
		List<AppointmentWs> appointmentWsList = getAppointmentsBetweenCall.getContenido();

		GetPatientAppointmentsBetweenAndByPatientIdCall patientAppointmentsCall = new GetPatientAppointmentsBetweenAndByPatientIdCall();
		patientAppointmentsCall.setParametros(this.appointmentByPatientParams);
		List<PatientAppointmentWs> patientAppointmentWsList = patientAppointmentsCall.getContenido();

		AppointmentArchiveConvert appointmentArchiveConvert = new AppointmentArchiveConvert();

		return appointmentArchiveConvert.convert(appointmentWsList,patientAppointmentWsList);
	}

	/**
	 * A repeated key replaces its earlier value, as HashMap put does.
	 */
	public void addAppointmentByPatientParam (String key, String value) {
		if (this.appointmentByPatientParams == null) {
			this.appointmentByPatientParams = new HashMap<String, String>();
		}
		this.appointmentByPatientParams.put(key, value);
	}

}
