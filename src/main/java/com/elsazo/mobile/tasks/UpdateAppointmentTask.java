/*
 * Sends the request model as an appointment update in the background and passes the operation
 * result to the callback.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.AppointmentCreateViewModel;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.ws.UpdateAppointmentCall;

public class UpdateAppointmentTask extends ElsazoTask<OperationResultWs> {

    /**
     * Given to the call as is; entries from addParameter are never sent.
     */
    private AppointmentCreateViewModel request;

    public UpdateAppointmentTask(CallbackTask<OperationResultWs> callback, AppointmentCreateViewModel request) {
        super(callback);

        this.request = request;
    }

    @Override
    protected OperationResultWs doInBackground(Void... params) {
        UpdateAppointmentCall c = new UpdateAppointmentCall(request);
        return c.getContenido();
    }
}
