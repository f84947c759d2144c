/*
 * Uploads the image model in the background and hands the returned string to the callback.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.ws.ImageModel;
import com.elsazo.mobile.ws.UploadCall;

public class UploadTask extends ElsazoTask<String> {

    /**
     * The call gets only this model, never parametros.
     */
    private ImageModel request;

    public UploadTask(CallbackTask<String> callback, ImageModel request) {
        super(callback);

        this.request = request;
    }

    @Override
    protected String doInBackground(Void... params) {
        UploadCall c = new UploadCall(request);
        return c.getContenido();
    }
}
