/*
 * Patient record deserialized with Gson, plus derived values: a title string resource chosen from
 * the numeric Title, a birth date parsed from text, an age in whole years and a full name. getAge
 * depends on getDateOfBirthdayDate, which treats a missing or placeholder birth date as absent.
 */
package com.elsazo.mobile.model;

import com.google.gson.annotations.Expose;
import com.elsazo.mobile.R;
import com.elsazo.mobile.util.DateTextUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Patient implements Serializable {
    private static final long serialVersionUID = -7231836636584251729L;

    @Expose
    private String Id;
    
    /**
     * Numeric code: 0 selects patient_title_0 in getTitleString, and any other value selects
     * patient_title_1.
     */
    @Expose
    private int Title;
    
    @Expose
    private String FirstName;
    
    @Expose
    private String LastName;
    
    @Expose
    private String DateOfBirthday;
    
    @Expose
    private String Email;
    
    @Expose
    private Address Address;
    
    /**
     * A value of 0 makes isLigthUser return true.
     */
    @Expose
    private int PatientState;
    
    @Expose
    private String PhoneNumber;
    
    @Expose
    private String PictureUrl;
    
    @Expose
    private String Gender;
    
    /**
     * Stored as sent; getAge computes its own value from DateOfBirthday and never reads this
     * field.
     */
    @Expose
    private String PatientAge;
    
    @Expose
    private String TaxCode;
    
    @Expose
    private List<Relative> Relatives;
    
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getTitle() {
        return Title;
    }

    public void setTitle(int title) {
        Title = title;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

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

    public Address getAddress() {
        return Address;
    }

    public void setAddress(Address address) {
        Address = address;
    }

    public int getPatientState() {
        return PatientState;
    }

    public void setPatientState(int patientState) {
        PatientState = patientState;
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

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getTaxCode() {
        return TaxCode;
    }

    public void setTaxCode(String taxCode) {
        TaxCode = taxCode;
    }

    public List<Relative> getRelatives() {
        return Relatives;
    }

    public void setRelatives(List<Relative> relatives) {
        Relatives = relatives;
    }

    public String getPatientAge() {
        return PatientAge;
    }

    public void setPatientAge(String patientAge) {
        PatientAge = patientAge;
    }
    
    /**
     * Returns a string resource id, not the text itself.
     */
    public int getTitleString() {
        return Title == 0 ? R.string.patient_title_0 : R.string.patient_title_1;
    }
    
    /**
     * Inverse of getTitleString: only the patient_title_0 id stores 0, and every other id stores
     * 1.
     */
    public void setTitleString(int title) { if (title == R.string.patient_title_0) {
         Title = 0;   
    } else {Title = 1;}
    }
    
    public Date getDateOfBirthdayDate() {
        // A null value or the literal "0001-01-01T00:00:00" yields null instead of a parsed date.
        return DateOfBirthday != null && !DateOfBirthday.equals("0001-01-01T00:00:00") ? DateTextUtil.parseCompleteDate(DateOfBirthday) : null;  
    }
    
    public int getAge() {
        // With no usable birth date the age is 0.
        if (getDateOfBirthdayDate() == null) {
            return 0;
        } else {
            Calendar dob = DateTextUtil.getCalendar();
            dob.setTime(getDateOfBirthdayDate());
            Calendar today = DateTextUtil.getCalendar();
            // Year difference, lowered by one while this year's birthday is still ahead; e.g. a
            // difference of 30 with birth on the 20th of the current month and today the 10th
            // gives 29.
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
              age--; 
            } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                age--; 
            }
            return age;
        }
    }
    
    @Override
    public String toString() {
        return getFullName();
    }
    
    public String getFullName() {
        // A null name part appears as "null" through string concatenation.
        return FirstName + " " + LastName;
    }
    
    public boolean isLigthUser() {
        return PatientState == 0;
    }
    
    
}
