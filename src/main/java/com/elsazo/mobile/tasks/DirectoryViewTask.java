/*
 * Loads the patient directory with one GetPatientsCall that takes no parameters.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.ws.GetPatientsCall;

import java.util.List;

public class DirectoryViewTask extends ElsazoTask<List<? extends Patient>> {

	public DirectoryViewTask(CallbackTask<List<? extends Patient>> callback) {
		super(callback);
	}

	@Override
	protected List<? extends Patient> doInBackground(Void... params) {
		GetPatientsCall call = new GetPatientsCall();
		// The raw List cast lets the call's list pass as List<? extends Patient> without a
		// compile-time element check.
		return (List) call.getContenido();
	}

}
