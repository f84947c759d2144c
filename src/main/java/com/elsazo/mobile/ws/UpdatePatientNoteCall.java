/*
 * Describes the doctor endpoint call that updates a patient note. The PatientNotesUpdateViewModel
 * passed to the constructor is returned as the request object, and the reply is typed as an
 * OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientNotesUpdateViewModel;

public class UpdatePatientNoteCall extends WsCall<OperationResultWs> {

	private PatientNotesUpdateViewModel request;
	
	public UpdatePatientNoteCall(PatientNotesUpdateViewModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/updatepatientnote";
	}
	
	@Override
	protected Object getRequestObject() {
		return request;
	}
	
}
