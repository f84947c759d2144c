/*
 * Receives the notification list that NotificationCenter.fetch parses from the hub.
 */
package com.elsazo.mobile.notification;

import java.util.List;

public interface NotificationCallback {
	void terminado(List<Notification> notifications);
}
