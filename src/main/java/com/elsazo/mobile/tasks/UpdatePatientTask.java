/*
 * Sends the request model as a patient update in the background and passes the operation result to
 * the callback.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientViewModel;
import com.elsazo.mobile.ws.UpdatePatientCall;

public class UpdatePatientTask extends ElsazoTask<OperationResultWs> {

    /**
     * Passed to the call unchanged; addParameter entries go unused.
     */
    private PatientViewModel request;

    public UpdatePatientTask(CallbackTask<OperationResultWs> callback, PatientViewModel request) {
        super(callback);

        this.request = request;
    }

    @Override
    protected OperationResultWs doInBackground(Void... params) {
        UpdatePatientCall c = new UpdatePatientCall(request);
        return c.getContenido();
    }
}
