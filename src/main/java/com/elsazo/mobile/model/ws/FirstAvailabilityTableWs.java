/*
 * Service-side name for FirstAvailabilityTable, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.FirstAvailabilityTable;

public class FirstAvailabilityTableWs extends FirstAvailabilityTable{
    private static final long serialVersionUID = -5453371779528895889L;
}
