/*
 * Creates a patient by handing the stored PatientViewModel to a CreatePatientCall when the task
 * runs and returning its OperationResultWs. The inherited parametros are not used, so everything
 * travels in the model.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientViewModel;
import com.elsazo.mobile.ws.CreatePatientCall;

public class CreatePatientTask extends ElsazoTask<OperationResultWs> {

    private PatientViewModel request;

    public CreatePatientTask(CallbackTask<OperationResultWs> callback, PatientViewModel request) {
        super(callback);
        this.request = request;
    }

    @Override
    protected OperationResultWs doInBackground(Void... params) {
        CreatePatientCall call = new CreatePatientCall(request);
        return call.getContenido();
    }
}
