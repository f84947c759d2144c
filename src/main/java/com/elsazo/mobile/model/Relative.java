/*
 * Relative of a patient as received from JSON: contact details, kinship text, picture URL and
 * gender, keyed by PatientId. Equality and hash depend only on PatientId. A list's contains or
 * remove, or a hash set, therefore treats two relatives with the same id as one even when every
 * other field differs.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Relative implements Serializable {
    private static final long serialVersionUID = 7572225402291898251L;
    
    /**
     * Sole identity field: changing it on an instance held in a HashSet or used as a HashMap key
     * changes its hash, so lookups no longer find it.
     */
    @Expose
    private String PatientId;
    
    @Expose
    private String FirstName;
    
    @Expose
    private String LastName;
    
    @Expose
    private String DateOfBirthday;
    
    @Expose
    private String Email;
    
    @Expose
    private String PhoneNumber;
    
    @Expose
    private String Kinship;
    
    @Expose
    private String PictureUrl;
    
    @Expose
    private String Gender;

    /**
     * Kept as text; unlike Patient, this class has no helper that parses it into a Date.
     */
    public String getDateOfBirthday() {
        return DateOfBirthday;
    }

    public void setDateOfBirthday(String dateOfBirthday) {
        DateOfBirthday = dateOfBirthday;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getKinship() {
        return Kinship;
    }

    public void setKinship(String kinship) {
        Kinship = kinship;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }
    

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 31 times 1 plus the id's hash; a null id gives 31, so all relatives without an id share
        // one hash value.
        result = prime * result + ((PatientId == null) ? 0 : PatientId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals a Relative.
        if (getClass() != obj.getClass())
            return false;
        Relative other = (Relative) obj;
        // Two null PatientIds compare as equal.
        if (PatientId == null) {
            if (other.PatientId != null)
                return false;
        } else if (!PatientId.equals(other.PatientId))
            return false;
        return true;
    }

    
    
}
