/*
 * Service-side name for Availability, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Availability;

public class AvailabilityWs extends Availability {
    private static final long serialVersionUID = 210603537186727139L;
}
