/*
 * Declares only a serialVersionUID, adding no fields or behavior to Specialty.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Specialty;

public class SpecialtyWs extends Specialty {

    private static final long serialVersionUID = 1541533589724560245L;

}
