/*
 * Gathers the filter choices. Practices and specialties are fetched by two parameterless calls,
 * one after the other, and wrapped together in a FilterOptionsDto.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.FilterOptionsDto;
import com.elsazo.mobile.model.ws.PracticeWs;
import com.elsazo.mobile.model.ws.SpecialtyWs;
import com.elsazo.mobile.ws.GetAllSpecialtiesAndReasonsOfVisitsCall;
import com.elsazo.mobile.ws.GetPracticesCall;

import java.util.List;

public class FilterTask extends ElsazoTask<FilterOptionsDto> {

	public FilterTask(CallbackTask<FilterOptionsDto> callback) {
		super(callback);
	}

	@Override
	protected FilterOptionsDto doInBackground(Void... params) {
		GetPracticesCall practicesCall = new GetPracticesCall();
		List<PracticeWs> practices = practicesCall.getContenido();
		GetAllSpecialtiesAndReasonsOfVisitsCall specialtiesCall = new GetAllSpecialtiesAndReasonsOfVisitsCall();
		List<SpecialtyWs> specialties = specialtiesCall.getContenido();
		// Both lists go into the DTO exactly as returned, practices first and then specialties,
		// with no null check.
		return new FilterOptionsDto(practices, specialties);
	}

}
