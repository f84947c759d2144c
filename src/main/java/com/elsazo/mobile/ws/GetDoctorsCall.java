/*
 * Fetches the doctors as a list of Doctor, given as a Gson TypeToken so the element type survives
 * erasure.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.Doctor;

import java.lang.reflect.Type;
import java.util.List;

public class GetDoctorsCall extends WsCall<List<Doctor>> {

	@Override
	public Type getType() {
		return new TypeToken<List<Doctor>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getdoctors";
	}

}
