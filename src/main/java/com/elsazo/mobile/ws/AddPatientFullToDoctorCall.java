/*
 * Describes the POST call to the doctor endpoint that adds a full patient to a doctor; its reply
 * is typed as an OperationResultWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.OperationResultWs;

public class AddPatientFullToDoctorCall extends WsCall<OperationResultWs> {
	
	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/addpatientfulltodoctor";
	}
	
	@Override
	protected String getRequestMethod() {
		return "POST";
	}
	
}
