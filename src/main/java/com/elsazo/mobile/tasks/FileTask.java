/*
 * Lists a patient's files by forwarding the inherited parametros, to which FachadaWs adds
 * "patientId", to a GetFilesCall and returning its list.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.File;
import com.elsazo.mobile.ws.GetFilesCall;

import java.util.List;

public class FileTask extends ElsazoTask<List<File>> {

	public FileTask(CallbackTask<List<File>> callback) {
		super(callback);
	}

	@Override
	protected List<File> doInBackground(Void... params) {
		GetFilesCall getFileCall = new GetFilesCall();
		getFileCall.setParametros(parametros);
		return getFileCall.getContenido();
	}

}
