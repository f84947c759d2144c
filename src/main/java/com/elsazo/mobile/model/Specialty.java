/*
 * Medical specialty with an id, a display name and its list of visit reasons. Equality and hash
 * use the id alone, so instances from separate loads with the same id match while names and reason
 * lists are ignored.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Specialty implements Serializable {
    private static final long serialVersionUID = -8145449480391544377L;

    @Expose
    private String SpecialtyId;
    
    @Expose
    private String SpecialtyName;
    
    /**
     * Empty by default, so a new specialty reports no reasons rather than null.
     */
    @Expose
    private List<ReasonOfVisit> ReasonOfVisits = new ArrayList<ReasonOfVisit>();

    public String getSpecialtyId() {
        return SpecialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        SpecialtyId = specialtyId;
    }

    public String getSpecialtyName() {
        return SpecialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        SpecialtyName = specialtyName;
    }

    public List<ReasonOfVisit> getReasonOfVisits() {
        return ReasonOfVisits;
    }

    public void setReasonOfVisits(List<ReasonOfVisit> reasonOfVisits) {
        ReasonOfVisits = reasonOfVisits;
    }

    
    @Override
    public String toString() {
        // A null name prints as empty text.
        return SpecialtyName != null ? SpecialtyName : "";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 plus the id's hash, or 31 when the id is null.
        result = prime * result + ((SpecialtyId == null) ? 0 : SpecialtyId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, not just any Specialty subtype.
        if (getClass() != obj.getClass())
            return false;
        Specialty other = (Specialty) obj;
        // A null id equals only another null id.
        if (SpecialtyId == null) {
            if (other.SpecialtyId != null)
                return false;
        } else if (!SpecialtyId.equals(other.SpecialtyId))
            return false;
        return true;
    }
    
    
}
