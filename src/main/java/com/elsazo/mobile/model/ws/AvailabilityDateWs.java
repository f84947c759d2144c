/*
 * Service-side name for AvailabilityDate, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.AvailabilityDate;

public class AvailabilityDateWs extends AvailabilityDate {
    private static final long serialVersionUID = -2234228448837115369L;
}
