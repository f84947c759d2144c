/*
 * Fetches appointments and patient appointments with the same parametros. DoctorHomeConvert merges
 * them, and the method returns the entries AppointmentFilter keeps.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.convert.DoctorHomeConvert;
import com.elsazo.mobile.filters.AppointmentFilter;
import com.elsazo.mobile.model.app.Appointment;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.ws.GetAppointmentsBetweenCall;
import com.elsazo.mobile.ws.GetPatientAppointmentsBetweenCall;

import java.util.List;

public class AppointmentListTask extends ElsazoTask<List<Appointment>> {

	public AppointmentListTask(CallbackTask<List<Appointment>> callback) {
		super(callback);
	}

	@Override
	protected List<Appointment> doInBackground(Void... voids) {

		GetAppointmentsBetweenCall doctorAppointmentListCall = new GetAppointmentsBetweenCall();
		doctorAppointmentListCall.setParametros(this.parametros);
		List<AppointmentWs> appointmentWsList = doctorAppointmentListCall.getContenido();

		GetPatientAppointmentsBetweenCall callPatientAppointments = new GetPatientAppointmentsBetweenCall();
		callPatientAppointments.setParametros(this.parametros);
		List<PatientAppointmentWs> patientAppointmentWsList = callPatientAppointments.getContenido();

		DoctorHomeConvert doctorHomeConvert = new DoctorHomeConvert();
		
		// The merged list is read afterwards with getAppointments, so convert must run before it.
		doctorHomeConvert.convert(appointmentWsList, patientAppointmentWsList);

		List<Appointment> appointments = doctorHomeConvert.getAppointments();

		// AppointmentFilter is a shared instance, so its current settings decide which
		// appointments are returned.
		return AppointmentFilter.getInstance().filter(appointments);
	}

}
