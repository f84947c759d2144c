/*
 * Describes the doctor endpoint call that creates a patient note. The PatientNotesCreateViewModel
 * passed to the constructor is returned as the request object, and the reply is typed as an
 * OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientNotesCreateViewModel;

public class CreatePatientNoteCall extends WsCall<OperationResultWs> {

	private PatientNotesCreateViewModel request;
	
	public CreatePatientNoteCall(PatientNotesCreateViewModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/createpatientnote";
	}
	
	@Override
	protected Object getRequestObject() {
		return request;
	}
}
