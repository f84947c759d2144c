/*
 * Fetches a list of notes in the background, sending the parameters collected through
 * addParameter, and passes the list to the callback.
 */
package com.elsazo.mobile.tasks;

import com.elsazo.mobile.model.Note;
import com.elsazo.mobile.ws.GetNotesCall;

import java.util.List;

public class NoteTask extends ElsazoTask<List<Note>> {

    public NoteTask(CallbackTask<List<Note>> callback) {
        super(callback);
    }

    @Override
    protected List<Note> doInBackground(Void... params) {
        GetNotesCall c = new GetNotesCall();
        c.setParametros(parametros);
        return c.getContenido();
    }
}
