/*
 * Reason for a visit, with an id and a display name. Equality and hash use only the id, so two
 * instances with the same id match in lists and hash sets whatever their names.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ReasonOfVisit implements Serializable {
    private static final long serialVersionUID = 3895458151630123874L;

    @Expose
    private String ReasonOfVisitId;
    
    @Expose
    private String ReasonOfVisitName;

    public String getReasonOfVisitId() {
        return ReasonOfVisitId;
    }

    public void setReasonOfVisitId(String reasonOfVisitId) {
        ReasonOfVisitId = reasonOfVisitId;
    }

    public String getReasonOfVisitName() {
        return ReasonOfVisitName;
    }

    public void setReasonOfVisitName(String reasonOfVisitName) {
        ReasonOfVisitName = reasonOfVisitName;
    }
    
    @Override
    public String toString() {
        // A null name prints as empty text rather than "null".
        return ReasonOfVisitName != null ? ReasonOfVisitName : "";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 plus the id's hash, or 31 for a null id, consistent with equals.
        result = prime * result + ((ReasonOfVisitId == null) ? 0 : ReasonOfVisitId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ReasonOfVisit other = (ReasonOfVisit) obj;
        // Two null ids count as equal, and the name is never compared.
        if (ReasonOfVisitId == null) {
            if (other.ReasonOfVisitId != null)
                return false;
        } else if (!ReasonOfVisitId.equals(other.ReasonOfVisitId))
            return false;
        return true;
    }
    
    
}
