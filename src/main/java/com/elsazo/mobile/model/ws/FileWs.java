/*
 * Service-side name for File, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.File;

public class FileWs extends File {
    private static final long serialVersionUID = -1394326005044707076L;
}
