/*
 * Fetches the availabilities table for parametros and, before returning it, drops every date that
 * has no availabilities.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.AvailabilitiesTable;
import com.elsazo.mobile.model.AvailabilityDate;
import com.elsazo.mobile.ws.GetAvailabilitiesTableCall;

import java.util.ArrayList;
import java.util.List;

public class AvailabilitiesWithAppointmentTask extends
		ElsazoTask<AvailabilitiesTable> {

	public AvailabilitiesWithAppointmentTask(
			CallbackTask<AvailabilitiesTable> callback) {
		super(callback);
	}

	@Override
	protected AvailabilitiesTable doInBackground(Void... voids) {

		GetAvailabilitiesTableCall call = new GetAvailabilitiesTableCall();
		call.setParametros(this.parametros);
		AvailabilitiesTable availabilitiesTable = call.getContenido();
		
		// The table is changed in place, so the returned object is the same one the call produced.
		filterVoidDate(availabilitiesTable);

		return availabilitiesTable;
	}

	/**
	 * Se filtran las fechas Vacias. Las fechas vacias son aquellas cuanto la
	 * propiedad availabilities es null o vacia.
	 * 
	 * @param availabilitiesTable
	 */
	private void filterVoidDate(AvailabilitiesTable availabilitiesTable) {
		// Keeps dates whose list is non-null and non-empty, in their original order; e.g. dates
		// with lists of 2, 0 and null entries leave only the first.
		List<AvailabilityDate> availabilities = new ArrayList<AvailabilityDate>();
		for (AvailabilityDate avDate : availabilitiesTable.getAvailabilities()) {
			if (avDate.getAvailabilities() != null
					&& !avDate.getAvailabilities().isEmpty()) {
				availabilities.add(avDate);
			}
		}
		availabilitiesTable.setAvailabilities(availabilities);
	}

}
