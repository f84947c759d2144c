/*
 * Carries booking choices as three lists of web-service models. A caller fills either the patients
 * and practices or the specialties, leaving the others as it wishes.
 */
package com.elsazo.mobile.model;

import com.elsazo.mobile.model.ws.PatientWs;
import com.elsazo.mobile.model.ws.PracticeWs;
import com.elsazo.mobile.model.ws.SpecialtyWs;

import java.io.Serializable;
import java.util.List;

/**
 * Choices for booking an appointment: patients and practices, or one practice's specialties.
 */
public class AppointmentModelsDto implements Serializable {
    private static final long serialVersionUID = 6613780016458702938L;

    private List<PatientWs> patients;
    private List<PracticeWs> practices;
    private List<SpecialtyWs> specialties;

    /**
     * Stores the lists as given, with no copy and no null check. Callers share the same list
     * objects and may read null for a list that was never filled.
     */
    public AppointmentModelsDto(List<PatientWs> patients, List<PracticeWs> practices, List<SpecialtyWs> specialties) {
        this.patients = patients;
        this.practices = practices;
        this.specialties = specialties;
    }

    public List<PatientWs> getPatients() {
        return patients;
    }

    public List<PracticeWs> getPractices() {
        return practices;
    }

    public List<SpecialtyWs> getSpecialties() {
        return specialties;
    }
}
