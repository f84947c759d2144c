/*
 * Loads the data behind an appointment form, choosing what to load by whether parametros holds a
 * practiceid.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.AppointmentModelsDto;
import com.elsazo.mobile.model.ws.PatientWs;
import com.elsazo.mobile.model.ws.PracticeWs;
import com.elsazo.mobile.model.ws.SpecialtyWs;
import com.elsazo.mobile.ws.GetPatientsCall;
import com.elsazo.mobile.ws.GetPracticesCall;
import com.elsazo.mobile.ws.GetSpecialtiesAndReasonsOfVisitsCall;

import java.util.List;

public class AppointmentModelsTask extends
		ElsazoTask<AppointmentModelsDto> {

	public AppointmentModelsTask(CallbackTask<AppointmentModelsDto> callback) {
		super(callback);
	}

	@Override
	protected AppointmentModelsDto doInBackground(Void... voids) {

		AppointmentModelsDto appointmentModelsDto;
		
		// Without a practice, patients and practices are loaded with no parameters passed to those
		// calls, and specialties are left null.
		if (parametros.get("practiceid") == null) {
			GetPatientsCall getPatientsCall = new GetPatientsCall();
			List<PatientWs> patientWsList = getPatientsCall.getContenido();
			GetPracticesCall getPracticesCall = new GetPracticesCall();
			List<PracticeWs> practiceWsList = getPracticesCall.getContenido();
			appointmentModelsDto = new AppointmentModelsDto(patientWsList,
					practiceWsList, null);
		} else {
			// With a practice, only the specialties call runs, filtered by parametros, and
			// patients and practices are null; callers must check which fields of the result are
			// set.
			GetSpecialtiesAndReasonsOfVisitsCall getSpecialtiesAndReasonsOfVisits = new GetSpecialtiesAndReasonsOfVisitsCall();
			getSpecialtiesAndReasonsOfVisits.setParametros(parametros);
			List<SpecialtyWs> specialtyWsList = getSpecialtiesAndReasonsOfVisits
					.getContenido();
			appointmentModelsDto = new AppointmentModelsDto(null, null,
					specialtyWsList);
		}
		return appointmentModelsDto;
	}

}
