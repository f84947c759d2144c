/*
 * Confirms an appointment by passing the constructor's request model and parametros through
 * ConfirmAppointmentCall, returning its OperationResultWs.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.ConfirmAppointmentModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.ws.ConfirmAppointmentCall;

public class ConfirmAppointmentTask extends
		ElsazoTask<OperationResultWs> {

	/**
	 * Fixed at construction; the same model is sent each time doInBackground runs.
	 */
	private ConfirmAppointmentModel request;

	public ConfirmAppointmentTask(CallbackTask<OperationResultWs> callback,
			ConfirmAppointmentModel request) {
		super(callback);
		this.request = request;
	}

	@Override
	protected OperationResultWs doInBackground(Void... voids) {

		ConfirmAppointmentCall t = new ConfirmAppointmentCall(request);
		t.setParametros(this.parametros);

		return t.getContenido();
	}
	
}
