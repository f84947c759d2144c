/*
 * Fetches practices as a list of PracticeWs, given as a Gson TypeToken so the element type
 * survives erasure from a plain Class.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.ws.PracticeWs;

import java.lang.reflect.Type;
import java.util.List;

public class GetPracticesCall extends WsCall<List<PracticeWs>> {

	@Override
	public Type getType() {
		return new TypeToken<List<PracticeWs>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getpractices";
	}

}
