/*
 * Describes the doctor endpoint call for the availabilities table, with the reply read as an
 * AvailabilitiesTableWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.AvailabilitiesTableWs;

public class GetAvailabilitiesTableCall extends WsCall<AvailabilitiesTableWs> {
	
	@Override
	public Class<?> getClase() {
		return AvailabilitiesTableWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/getavailabilitiestable";
	}

}
