/*
 * Deletes an appointment by passing the stored AppointmentDeleteViewModelWs, which carries the
 * appointment id, to a DeleteAppointmentCall and returning its OperationResultWs. The inherited
 * parametros are left unused.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.AppointmentDeleteViewModelWs;
import com.elsazo.mobile.model.ws.OperationResultWs;
import com.elsazo.mobile.ws.DeleteAppointmentCall;

public class DeleteAppointmentTask extends ElsazoTask<OperationResultWs> {

    private AppointmentDeleteViewModelWs request;

    public DeleteAppointmentTask(CallbackTask<OperationResultWs> callback, AppointmentDeleteViewModelWs request) {
        super(callback);
        this.request = request;
    }

    @Override
    protected OperationResultWs doInBackground(Void... params) {
        DeleteAppointmentCall call = new DeleteAppointmentCall(request);
        return call.getContenido();
    }

}
