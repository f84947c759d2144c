/*
 * Carries the id of an existing note and its replacement text.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class PatientNotesUpdateViewModel implements Serializable {
    private static final long serialVersionUID = -2475813606391744212L;

    private String NoteId;
    private String Note;

    public String getNoteId() {
        return NoteId;
    }

    public void setNoteId(String noteId) {
        NoteId = noteId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
