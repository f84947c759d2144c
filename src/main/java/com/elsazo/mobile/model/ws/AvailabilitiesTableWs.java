/*
 * Service-side name for AvailabilitiesTable, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.AvailabilitiesTable;

public class AvailabilitiesTableWs extends AvailabilitiesTable {
    private static final long serialVersionUID = -9067808843885494291L;
}
