/*
 * Describes the doctor endpoint call that creates a patient. It supplies the constructor's
 * PatientViewModel as the request object under the name patientCreateViewModel, and it types the
 * reply as an OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientViewModel;

public class CreatePatientCall extends WsCall<OperationResultWs> {

	private PatientViewModel request;

	public CreatePatientCall(PatientViewModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/createpatient";
	}

	@Override
	protected String getObjectParameterName() {
		return "patientCreateViewModel";
	}

	@Override
	protected Object getRequestObject() {
		return request;
	}
}
