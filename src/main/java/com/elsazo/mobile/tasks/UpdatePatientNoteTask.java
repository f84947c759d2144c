/*
 * Sends the request model as a patient note update in the background and passes the operation
 * result to the callback.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.model.ws.PatientNotesUpdateViewModel;
import com.elsazo.mobile.ws.UpdatePatientNoteCall;

public class UpdatePatientNoteTask extends ElsazoTask<OperationResultWs> {

    /**
     * Given to the call as is; entries from addParameter are never sent.
     */
    private PatientNotesUpdateViewModel request;

    public UpdatePatientNoteTask(CallbackTask<OperationResultWs> callback, PatientNotesUpdateViewModel request) {
        super(callback);

        this.request = request;
    }

    @Override
    protected OperationResultWs doInBackground(Void... params) {
        UpdatePatientNoteCall c = new UpdatePatientNoteCall(request);
        return c.getContenido();
    }
}
