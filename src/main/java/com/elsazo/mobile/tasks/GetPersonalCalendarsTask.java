/*
 * Loads the doctor's personal calendars with one parameterless GetPersonalCalendarsCall and
 * returns its PracticeWs list as the task's result.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.PracticeWs;
import com.elsazo.mobile.ws.GetPersonalCalendarsCall;

import java.util.List;

public class GetPersonalCalendarsTask extends ElsazoTask<List<PracticeWs>> {

	public GetPersonalCalendarsTask(CallbackTask<List<PracticeWs>> callback) {
		super(callback);
	}

	@Override
	protected List<PracticeWs> doInBackground(Void... params) {
		GetPersonalCalendarsCall practicesCall = new GetPersonalCalendarsCall();
		return practicesCall.getContenido();
	}

}
