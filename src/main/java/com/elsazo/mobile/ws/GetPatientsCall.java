/*
 * Fetches patients as a list of PatientWs, given as a Gson TypeToken so the element type survives
 * erasure from a plain Class.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.ws.PatientWs;

import java.lang.reflect.Type;
import java.util.List;

public class GetPatientsCall extends WsCall<List<PatientWs>> {

	@Override
	public Type getType() {
		return new TypeToken<List<PatientWs>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getpatients";
	}

}
