package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Address;

import java.io.Serializable;

/**
 * Address as sent with a patient. Address has no fields of its own yet, so there is nothing to copy.
 */
public class AddressViewModel implements Serializable {
    private static final long serialVersionUID = 2236120618937408513L;

    public AddressViewModel(Address address) {
    }
}
