/*
 * A serializable patient note with an id, a creation time kept as text, and the note body.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;

public class Note implements Serializable {
    private static final long serialVersionUID = 3310640367196511724L;

    private String Id;
    private String Created;
    /**
     * The field shares the class's name; Java resolves the name as the field in expressions and as
     * the type in declarations.
     */
    private String Note;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
