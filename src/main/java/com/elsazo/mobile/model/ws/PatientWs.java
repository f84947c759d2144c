/*
 * Declares only a serialVersionUID, adding no fields or behavior to Patient.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Patient;

public class PatientWs extends Patient {

    private static final long serialVersionUID = -8848390405182706172L;


}
