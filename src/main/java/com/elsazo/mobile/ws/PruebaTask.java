/*
 * Runs one GetAppointmentsBetweenCall off the main thread with a fixed from/to range, then passes
 * the resulting list of AppointmentWs to the callback.
 */
package com.elsazo.mobile.ws;

import android.os.AsyncTask;

import com.elsazo.mobile.model.ws.AppointmentWs;
import com.elsazo.mobile.tasks.CallbackTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PruebaTask extends AsyncTask<Void, Void, List<AppointmentWs>> {

	private CallbackTask<List<AppointmentWs>> callback;

	public PruebaTask(CallbackTask<List<AppointmentWs>> callback) {
		this.callback = callback;
	}

	@Override
	protected List<AppointmentWs> doInBackground(Void... params) {
		WsCall<List<AppointmentWs>> call = new GetAppointmentsBetweenCall();
		// The range is given as text in the yyyy-MM-dd'T'HH:mm:ss pattern, the same one
		// DateTextUtil.getCompleteDate writes, and it must be set before getContenido runs.
		Map<String, String> parametros = new HashMap<String, String>();
		parametros.put("from", "2013-01-20T00:00:00");
		parametros.put("to", "2013-12-22T15:00:00");
		call.setParametros(parametros);
		return call.getContenido();
	}

	@Override
	protected void onPostExecute(List<AppointmentWs> citas) {
		// Runs on the UI thread after doInBackground, so the callback gets the list exactly as
		// getContenido returned it and can update views directly.
		callback.terminado(citas);
	}

}
