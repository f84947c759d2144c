/*
 * Service-side name for Doctor, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Doctor;

public class DoctorWs extends Doctor {
    private static final long serialVersionUID = 3157103817631068439L;
}
