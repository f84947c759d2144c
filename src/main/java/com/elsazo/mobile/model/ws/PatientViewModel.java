/*
 * Flat, serializable patient record carrying id, title code, names, birth date, email, address,
 * phone and picture URL. Each field has a plain getter and setter, and no value is checked or
 * converted on the way in or out. The capitalised field names are the keys a field-name serializer
 * such as Gson writes.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

/**
 * Patient as sent to createpatient and updatepatient.
 */
public class PatientViewModel implements Serializable {
    private static final long serialVersionUID = -3021583542760513388L;

    private String Id;
    /**
     * Title is an int, so an unset title reads 0 rather than null.
     */
    private int Title;
    private String FirstName;
    private String LastName;
    /**
     * The birth date is plain text; nothing here parses or checks its format.
     */
    private String DateOfBirthday;
    private String Email;
    /**
     * The address is a nested AddressViewModel, serialized as its own object.
     */
    private AddressViewModel Address;
    private String PhoneNumber;
    /**
     * Holds the URL of the patient's picture, not the image bytes.
     */
    private String PictureUrl;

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

    public AddressViewModel getAddress() {
        return Address;
    }

    public void setAddress(AddressViewModel address) {
        Address = address;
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
}
