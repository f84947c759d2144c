package com.elsazo.mobile.tasks;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase base para los AsyncTasks
 */
public abstract class ElsazoTask<T> extends AsyncTask<Void, Void, T> {

    /**
     * mapa de parametros enviados al endpoint
     */
    protected Map<String, String> parametros;

    /**
     * Caller asociado a la llamada asincronica
     */
    private CallbackTask<T> callback;

    /**
     * Crea la tarea con su callback
     */
    public ElsazoTask(CallbackTask<T> callback) {
        setCallback(callback);
    }

    public CallbackTask<T> getCallback() {
        return callback;
    }

    /**
     * Whichever callback is set when the task finishes receives the result.
     */
    public void setCallback(CallbackTask<T> callback) {
        this.callback = callback;
    }

    /**
     * Agrega un parametro a la lista de parametros enviada al ws
     *
     * @param clave nombre de la clave
     * @param valor valor
     */
    public void addParameter(String clave, String valor) {
        // The map is created lazily; adding an existing key replaces its value.
        if (this.parametros == null) {
            parametros = new HashMap<String, String>();
        }

        parametros.put(clave, valor);
    }

    @Override
    protected void onPostExecute(T t) {
        // Runs on the UI thread; the callback must be non-null and also receives null results.
        callback.terminado(t);
    }
}
