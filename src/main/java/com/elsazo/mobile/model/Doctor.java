/*
 * A serializable doctor record with an id and a first and last name, printed as the full name.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;

public class Doctor implements Serializable {
    private static final long serialVersionUID = 4425318703360217791L;

    /**
     * The capitalised field names are the names a field-name serializer such as Gson uses as keys.
     */
    private String Id;
    private String FirstName;
    private String LastName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    @Override
    public String toString() {
        // Joins the names with one space; a null name prints as the word null.
        return FirstName + " " + LastName;
    }
}
