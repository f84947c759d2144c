/*
 * Creates an appointment by sending the constructor's AppointmentCreateViewModel through
 * CreateAppointmentCall and returning its OperationResultWs.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.ws.CreateAppointmentCall;

public class CreateAppointmentTask extends
		ElsazoTask<OperationResultWs> {

	private AppointmentCreateViewModel request;

	public CreateAppointmentTask(CallbackTask<OperationResultWs> callback,
			AppointmentCreateViewModel request) {
		super(callback);
		this.request = request;
	}

	@Override
	protected OperationResultWs doInBackground(Void... voids) {

		// Unlike ConfirmAppointmentTask, parametros is never passed on; only the request model
		// reaches the call.
		CreateAppointmentCall createAppointmentCall = new CreateAppointmentCall(
				this.request);

		return createAppointmentCall.getContenido();
	}

}
