/*
 * Fetches personal calendars as a list of PracticeWs, the same element type GetPracticesCall uses,
 * given as a Gson TypeToken so it survives erasure.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.ws.PracticeWs;

import java.lang.reflect.Type;
import java.util.List;

public class GetPersonalCalendarsCall extends WsCall<List<PracticeWs>> {
	
	@Override
	public Type getType() {
		return new TypeToken<List<PracticeWs>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getpersonalcalendars";
	}

}
