/*
 * Passes parametros to GetNotesByAppointmentIdCall and returns its list of notes unchanged; which
 * appointment is queried depends only on those parameters.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.Note;
import com.elsazo.mobile.ws.GetNotesByAppointmentIdCall;

import java.util.List;

public class AppointmentNotesTask extends ElsazoTask<List<Note>> {

	public AppointmentNotesTask(CallbackTask<List<Note>> callback) {
		super(callback);
	}

	@Override
	protected List<Note> doInBackground(Void... voids) {
		GetNotesByAppointmentIdCall call = new GetNotesByAppointmentIdCall();
		call.setParametros(this.parametros);
		return call.getContenido();
	}

	
}
