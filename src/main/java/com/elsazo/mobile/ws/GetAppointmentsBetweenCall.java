/*
 * Fetches appointments in a range as a list of AppointmentWs; the TypeToken keeps the element type
 * that erasure would drop from a plain Class.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.ws.AppointmentWs;

import java.lang.reflect.Type;
import java.util.List;

public class GetAppointmentsBetweenCall extends WsCall<List<AppointmentWs>> {

	@Override
	public Type getType() {
		return new TypeToken<List<AppointmentWs>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getappointmentsbetween";
	}

}
