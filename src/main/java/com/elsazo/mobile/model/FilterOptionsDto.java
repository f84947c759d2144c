/*
 * Holds the practices and specialties that a filter screen can offer, each as a private list built
 * at construction.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Practices and specialties (with their reasons) offered by the filter screen.
 */
public class FilterOptionsDto implements Serializable {
    private static final long serialVersionUID = -1154893920376512239L;

    private List<Practice> practices;
    private List<Specialty> specialties;

    public FilterOptionsDto(List<? extends Practice> practices, List<? extends Specialty> specialties) {
        // Copies each argument into a new ArrayList, and null becomes an empty list, so the
        // getters never return null. The wildcards accept lists of any subtype.
        this.practices = practices != null ? new ArrayList<Practice>(practices) : new ArrayList<Practice>();
        this.specialties = specialties != null ? new ArrayList<Specialty>(specialties) : new ArrayList<Specialty>();
    }

    public List<Practice> getPractices() {
        return practices;
    }

    public List<Specialty> getSpecialties() {
        return specialties;
    }
}
