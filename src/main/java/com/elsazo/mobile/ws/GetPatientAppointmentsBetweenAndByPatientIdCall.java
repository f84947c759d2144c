/*
 * Fetches one patient's appointments within a range as a list of PatientAppointmentWs; the Gson
 * TypeToken keeps the element type that a plain Class would lose.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.ws.PatientAppointmentWs;

import java.lang.reflect.Type;
import java.util.List;

public class GetPatientAppointmentsBetweenAndByPatientIdCall extends WsCall<List<PatientAppointmentWs>> {
	
	@Override
	public Type getType() {
		return new TypeToken<List<PatientAppointmentWs>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getpatientappointmentsbetweenandbypatientid";
	}

}
