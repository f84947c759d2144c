/*
 * Describes the doctor endpoint call that updates an appointment. It sends the same
 * AppointmentCreateViewModel type that CreateAppointmentCall sends, returned as the request
 * object, and it types the reply as an OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.OperationResultWs;

public class UpdateAppointmentCall extends WsCall<OperationResultWs> {
	
	private AppointmentCreateViewModel request;
	
	public UpdateAppointmentCall(AppointmentCreateViewModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/updateappointment";
	}
	
	@Override
	protected Object getRequestObject() {
		return request;
	}
	
}
