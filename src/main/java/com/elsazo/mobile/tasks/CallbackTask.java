/*
 * Callback type each task takes in its constructor; terminado receives the task's result.
 */
package com.elsazo.mobile.tasks;

public interface CallbackTask<T> {
	public void terminado(T result);
}
