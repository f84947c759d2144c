/*
 * Describes the doctor endpoint call that deletes an appointment. The AppointmentDeleteViewModelWs
 * passed to the constructor is returned as the request object, and the reply is typed as an
 * OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.AppointmentDeleteViewModelWs;
import com.elsazo.mobile.model.ws.OperationResultWs;

public class DeleteAppointmentCall extends WsCall<OperationResultWs> {
	
	private AppointmentDeleteViewModelWs request;
	
	public DeleteAppointmentCall(AppointmentDeleteViewModelWs request){
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/deleteappointment";
	}
	
	@Override
	protected Object getRequestObject() {
		return request;
	}
}
