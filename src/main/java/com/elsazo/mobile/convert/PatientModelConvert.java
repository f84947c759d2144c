/*
 * Copies a patient's fields one by one into the view model sent to the web service.
 */
package com.elsazo.mobile.convert;

import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.model.ws.AddressViewModel;
import com.elsazo.mobile.model.ws.PatientViewModel;

public class PatientModelConvert {

    public PatientViewModel convert(Patient patient) {
        PatientViewModel patientViewModel = new PatientViewModel();
        patientViewModel.setId(patient.getId());
        patientViewModel.setTitle(patient.getTitle());
        patientViewModel.setFirstName(patient.getFirstName());
        patientViewModel.setLastName(patient.getLastName());
        patientViewModel.setDateOfBirthday(patient.getDateOfBirthday());
        patientViewModel.setEmail(patient.getEmail());
        // The address is wrapped in a new AddressViewModel built from the patient's address rather
        // than passed as the model object itself.
        patientViewModel.setAddress(new AddressViewModel(patient.getAddress()));
        patientViewModel.setPhoneNumber(patient.getPhoneNumber());
        patientViewModel.setPictureUrl(patient.getPictureUrl());
        return patientViewModel;
    }   

}
