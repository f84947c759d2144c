/*
 * Sends a new patient note: the constructor keeps the caller's PatientNotesCreateViewModel, and
 * doInBackground hands it to a CreatePatientNoteCall and returns that call's OperationResultWs as
 * the task's result.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientNotesCreateViewModel;
import com.elsazo.mobile.ws.CreatePatientNoteCall;

public class CreatePatientNoteTask extends ElsazoTask<OperationResultWs> {

    private PatientNotesCreateViewModel request;

    public CreatePatientNoteTask(CallbackTask<OperationResultWs> callback, PatientNotesCreateViewModel request) {
        super(callback);
        this.request = request;
    }

    @Override
    protected OperationResultWs doInBackground(Void... params) {
        // A fresh call is built on each run, and only the request model is supplied; the inherited
        // parametros stay unused.
        CreatePatientNoteCall call = new CreatePatientNoteCall(request);
        return call.getContenido();
    }

}
