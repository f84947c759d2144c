/*
 * Fetches files as a list of the model File type, given as a Gson TypeToken so the element type
 * survives erasure.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.File;

import java.lang.reflect.Type;
import java.util.List;

public class GetFilesCall extends WsCall<List<File>> {

	@Override
	public Type getType() {
		return new TypeToken<List<File>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getfiles";
	}

}
