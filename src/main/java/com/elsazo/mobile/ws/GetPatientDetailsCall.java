/*
 * Describes the doctor endpoint call for patient details, with the reply read as a Patient.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.Patient;

public class GetPatientDetailsCall extends WsCall<Patient> {
	
	@Override
	public Class<?> getClase() {
		return Patient.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/getpatientdetails";
	}
	
}
