/*
 * Describes the doctor endpoint call that confirms an appointment. The ConfirmAppointmentModel
 * passed to the constructor is returned as the request object, and the reply is typed as an
 * OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.ConfirmAppointmentModel;
import com.elsazo.mobile.model.ws.OperationResultWs;

public class ConfirmAppointmentCall extends WsCall<OperationResultWs> {

	private ConfirmAppointmentModel request;

	public ConfirmAppointmentCall(ConfirmAppointmentModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/confirmappointment";
	}

	@Override
	protected Object getRequestObject() {
		return request;
	}
}
