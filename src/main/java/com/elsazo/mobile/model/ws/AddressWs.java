/*
 * Service-side name for Address, adding only its own serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Address;

public class AddressWs extends Address {
    private static final long serialVersionUID = 5657381673520446664L;
}
