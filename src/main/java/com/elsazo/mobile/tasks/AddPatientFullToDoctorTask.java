/*
 * Forwards its parametros to AddPatientFullToDoctorCall and returns that call's OperationResultWs
 * as the task result.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.ws.AddPatientFullToDoctorCall;

public class AddPatientFullToDoctorTask extends ElsazoTask<OperationResultWs> {

	public AddPatientFullToDoctorTask(CallbackTask<OperationResultWs> callback) {
		super(callback);
	}

	@Override
	protected OperationResultWs doInBackground(Void... arg0) {
		AddPatientFullToDoctorCall t = new AddPatientFullToDoctorCall();
		t.setParametros(parametros);

		return t.getContenido();
	}

}
