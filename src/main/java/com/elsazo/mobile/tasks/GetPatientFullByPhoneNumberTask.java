/*
 * Looks up a full patient record by phone number. The inherited parametros, to which FachadaWs
 * adds "patientphonenumber", go to GetPatientFullByPhoneNumberCall, and its PatientWs is the
 * result.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.PatientWs;
import com.elsazo.mobile.ws.GetPatientFullByPhoneNumberCall;

public class GetPatientFullByPhoneNumberTask extends ElsazoTask<PatientWs> {

    public GetPatientFullByPhoneNumberTask(CallbackTask<PatientWs> callback) {
        super(callback);
    }

    @Override
    protected PatientWs doInBackground(Void... params) {
        GetPatientFullByPhoneNumberCall call = new GetPatientFullByPhoneNumberCall();
        call.setParametros(parametros);
        return call.getContenido();
    }

}
