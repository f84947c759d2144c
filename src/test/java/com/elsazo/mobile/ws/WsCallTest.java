package com.elsazo.mobile.ws;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calls' addresses: the server base, which ends with a slash, then the call's path. */
@RunWith(RobolectricTestRunner.class)
public class WsCallTest {

    @Test
    public void patientCallsPutOneSlashAfterTheServerBase() {
        String server = new GetPatientsCall().SERVER;
        assertEquals(server + "apps/api/doctor/getpatients", new GetPatientsCall().getUri().toString());
        assertEquals(server + "apps/api/doctor/getpatientfullbyphonenumber",
                new GetPatientFullByPhoneNumberCall().getUri().toString());
    }
}
