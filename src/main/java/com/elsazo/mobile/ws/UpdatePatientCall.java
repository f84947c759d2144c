/*
 * Describes the doctor endpoint call that updates a patient. The constructor's PatientViewModel is
 * returned as the request object, and the reply is typed as an OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientViewModel;

public class UpdatePatientCall extends WsCall<OperationResultWs> {

	private PatientViewModel request;

	public UpdatePatientCall(PatientViewModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/updatepatient";
	}

	@Override
	protected Object getRequestObject() {
		return request;
	}

}
