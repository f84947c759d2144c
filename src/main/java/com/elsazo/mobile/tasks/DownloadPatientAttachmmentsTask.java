/*
 * Downloads one patient attachment. The inherited parametros, to which FachadaWs adds a "url"
 * entry, are forwarded to a DownloadPatientAttachmentsCall, and its FileAttachment becomes the
 * task's result.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.FileAttachment;
import com.elsazo.mobile.ws.DownloadPatientAttachmentsCall;

public class DownloadPatientAttachmmentsTask extends ElsazoTask<FileAttachment> {

    public DownloadPatientAttachmmentsTask(CallbackTask<FileAttachment> callback) {
        super(callback);
    }

    @Override
    protected FileAttachment doInBackground(Void... params) {
        DownloadPatientAttachmentsCall call = new DownloadPatientAttachmentsCall();
        call.setParametros(parametros);
        return call.getContenido();
    }

}
