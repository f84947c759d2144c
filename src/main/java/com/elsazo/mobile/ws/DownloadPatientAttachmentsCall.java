/*
 * Describes the doctor endpoint call that downloads a file, with the reply read as a
 * FileAttachmentWs.
 */
package com.elsazo.mobile.ws;

import com.elsazo.mobile.model.ws.FileAttachmentWs;

public class DownloadPatientAttachmentsCall extends WsCall<FileAttachmentWs> {
	
	@Override
	public Class<?> getClase() {
		return FileAttachmentWs.class;
	}

	@Override
	public String getWs() {
		return "apps/api/doctor/downloadfile";
	}
	
}
