/*
 * Fetches one patient's details in the background using the parameters collected through
 * addParameter, then passes the Patient to the callback.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.Patient;
import com.elsazo.mobile.ws.GetPatientDetailsCall;

public class PatientDetailsTask extends ElsazoTask<Patient> {

    public PatientDetailsTask(CallbackTask<Patient> callback) {
        super(callback);
    }

    @Override
    protected Patient doInBackground(Void... params) {
        GetPatientDetailsCall c = new GetPatientDetailsCall();
        c.setParametros(parametros);
        return c.getContenido();
    }
}
