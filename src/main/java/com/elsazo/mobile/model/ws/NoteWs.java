/*
 * Service-side name for Note, adding only a serialization id.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Note;

public class NoteWs extends Note {
    private static final long serialVersionUID = 8315094903615747872L;
}
