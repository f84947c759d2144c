/*
 * Describes the doctor endpoint call that looks up a full patient by phone number, with the reply
 * read as a PatientWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.PatientWs;

public class GetPatientFullByPhoneNumberCall extends WsCall<PatientWs> {
	
	@Override
	public Class<?> getClase() {
		return PatientWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/getpatientfullbyphonenumber";
	}

}
