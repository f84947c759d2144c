/*
 * Deletes a patient note, which is identified only by the inherited parametros that are forwarded
 * unchanged to DeletePatientNoteCall. FachadaWs adds a "noteid" parameter before executing. The
 * call's OperationResultWs is the result.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.ws.DeletePatientNoteCall;

public class DeletePatientNoteTask extends ElsazoTask<OperationResultWs> {

	public DeletePatientNoteTask(CallbackTask<OperationResultWs> callback) {
		super(callback);
	}

	@Override
	protected OperationResultWs doInBackground(Void... params) {
		DeletePatientNoteCall deletePatientNoteCall = new DeletePatientNoteCall();
		deletePatientNoteCall.setParametros(parametros);
		return deletePatientNoteCall.getContenido();
	}

}
