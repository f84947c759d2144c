/*
 * Fetches all specialties with their reasons of visit as a list of SpecialtyWs. A Gson TypeToken
 * describes it, since a plain Class cannot carry the list element type.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.ws.SpecialtyWs;

import java.lang.reflect.Type;
import java.util.List;

public class GetAllSpecialtiesAndReasonsOfVisitsCall extends WsCall<List<SpecialtyWs>> {

	@Override
	public Type getType() {
		return new TypeToken<List<SpecialtyWs>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getallspecialtiesandreasonsofvisits";
	}

}
