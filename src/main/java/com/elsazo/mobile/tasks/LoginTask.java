/*
 * Checks whether the current user is a manager. It then loads either the doctors list or the
 * user's own personal info, and the resulting object reaches the callback through onPostExecute.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.ws.GetDoctorPersonalInfoCall;
import com.elsazo.mobile.ws.GetDoctorsCall;
import com.elsazo.mobile.ws.IsManagerCall;

public class LoginTask extends ElsazoTask<Object> {

    public LoginTask(CallbackTask<Object> callback) {
        super(callback);
    }

    @Override
    protected Object doInBackground(Void... params) {

        IsManagerCall isManagerCall = new IsManagerCall();
        Boolean isManager = isManagerCall.getContenido();
        Object o = null;
        // When the manager check yields null, o stays null and the callback receives null.
        if (isManager == null) {
            /**
             * Do nothing: no result is returned.
             */
        } else {
            if (isManager) {
                /* Get doctors */
                GetDoctorsCall call = new GetDoctorsCall();
                o = call.getContenido();
            } else {
                /* Get personal info */
                GetDoctorPersonalInfoCall call = new GetDoctorPersonalInfoCall();
                o = call.getContenido();
            }
        }

        return o;
    }
}
