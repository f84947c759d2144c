/*
 * Calls the ismanager doctor endpoint and reads the reply as a Boolean through a Gson TypeToken.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class IsManagerCall extends WsCall<Boolean> {

	@Override
	public String getWs() {
		return "apps/api/doctor/ismanager";
	}

	@Override
	public Type getType() {
		return new TypeToken<Boolean>() {}.getType();
	}

}
