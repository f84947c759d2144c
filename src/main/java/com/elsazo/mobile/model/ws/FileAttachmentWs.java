/*
 * Service-side name for FileAttachment, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.FileAttachment;

public class FileAttachmentWs extends FileAttachment {
    private static final long serialVersionUID = 8823692326512335682L;

}
