/*
 * Fetches notes as a list of Note, given as a Gson TypeToken so the element type survives erasure
 * from a plain Class.
 */
package com.elsazo.mobile.ws;

import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.Note;

import java.lang.reflect.Type;
import java.util.List;

public class GetNotesCall extends WsCall<List<Note>> {

	@Override
	public Type getType() {
		return new TypeToken<List<Note>>() {}.getType();
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/getnotes";
	}

}
