/*
 * Fetches appointments and patient appointments for one date range, then merges them with
 * DoctorHomeConvert into the DoctorHomeDto that becomes the task's result. Both calls receive the
 * same inherited parametros, for which FachadaWs adds "from" and "to", and they run one after the
 * other.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.convert.DoctorHomeConvert;
import com.elsazo.mobile.model.DoctorHomeDto;
import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;
import com.elsazo.mobile.ws.GetAppointmentsBetweenCall;
import com.elsazo.mobile.ws.GetPatientAppointmentsBetweenCall;

import java.util.List;

public class DoctorHomeTask extends ElsazoTask<DoctorHomeDto> {

	public DoctorHomeTask(CallbackTask<DoctorHomeDto> callback) {
		super(callback);
	}

	@Override
	protected DoctorHomeDto doInBackground(Void... params) {
		GetAppointmentsBetweenCall appointmentCall = new GetAppointmentsBetweenCall();
		appointmentCall.setParametros(parametros);
		List<AppointmentWs> appointmentsWs = appointmentCall.getContenido();
		GetPatientAppointmentsBetweenCall patientAppointmentCall = new GetPatientAppointmentsBetweenCall();
		patientAppointmentCall.setParametros(parametros);
		List<PatientAppointmentWs> patientAppointmentsWs = patientAppointmentCall.getContenido();
		DoctorHomeConvert doctorHomeConvert = new DoctorHomeConvert();
		// convert's return value is the result here, so no separate read through getAppointments
		// is needed.
		return doctorHomeConvert.convert(appointmentsWs, patientAppointmentsWs);
	}

}
