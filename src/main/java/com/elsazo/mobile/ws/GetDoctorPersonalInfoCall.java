/*
 * Describes the doctor endpoint call for personal information, with the reply read as a DoctorWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.DoctorWs;

public class GetDoctorPersonalInfoCall extends WsCall<DoctorWs> {

	@Override
	public Class<?> getClase() {
		return DoctorWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/getdoctorpersonalinfo";
	}

}
