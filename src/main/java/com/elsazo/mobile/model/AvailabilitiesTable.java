/*
 * Holds the first-availability entry and the per-date availability lists read from JSON. The
 * @Expose marks are used by Gson when it is configured to skip unmarked fields.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AvailabilitiesTable implements Serializable {
    private static final long serialVersionUID = 8602520432376271079L;


    @Expose
    private FirstAvailabilityTable FirstAvailability;
    
    @Expose
    private List<AvailabilityDate> Availabilities = new ArrayList<AvailabilityDate>();

    
    public List<AvailabilityDate> getAvailabilities() {
        return Availabilities;
    }

    public void setAvailabilities(List<AvailabilityDate> availabilities) {
        Availabilities = availabilities;
    }

    public FirstAvailabilityTable getFirstAvailability() {
        return FirstAvailability;
    }

    public void setFirstAvailability(FirstAvailabilityTable firstAvailability) {
        FirstAvailability = firstAvailability;
    }
    
    
}
