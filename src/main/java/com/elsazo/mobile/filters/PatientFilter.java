/*
 * Returns the patients whose first or last name contains the query, ignoring case, as a new list
 * in input order, through one lazily created PatientFilter.
 */
package com.elsazo.mobile.filters;

import com.elsazo.mobile.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class PatientFilter {
    private static PatientFilter instance;
    
    private PatientFilter() {
    }
    
    public static PatientFilter getInstance() {
        if (instance == null) {
            instance = new PatientFilter();
        }
        return instance;
    }
    
    public List<Patient> filter(List<Patient> data, String query) {
        List<Patient> result = new ArrayList<Patient>();
        // Upper-casing both sides in the default locale makes the match case-insensitive; an empty
        // query matches every patient, and a null query, first name or last name throws
        // NullPointerException.
        String string = query.toUpperCase();
        for (Patient p : data) {
            if (p.getFirstName().toUpperCase().contains(string) || p.getLastName().toUpperCase().contains(string)) {
                result.add(p);
            }
        }
        return result;
    }
    
}
