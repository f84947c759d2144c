package com.elsazo.mobile.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elsazo.mobile.R;
import com.elsazo.mobile.ElsazoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service that polls the notification hub on a timer and posts a system notification for
 * items created after the stored date.
 */
public class NotificationService extends Service {

	public static final String LAST_NOTIFICATION_DATE = "LastNotificationDate";
	private static final String CHANNEL_ID = "appointments";
	/**
	 * 2 * 60 * 1000 = 120000 ms, so one poll every two minutes.
	 */
	static final int UPDATE_INTERVAL = 2 * 60 * 1000;

	int counter = 0;
	private Timer timer = new Timer();
	private SharedPreferences prefs;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//buscar notificaciones
		getNotificationRepetedly();
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
	
	/**
	 * Each onStartCommand polls at once and restarts the schedule on a new timer, so one repeating
	 * task runs however often the service is started.
	 */
	private void getNotificationRepetedly() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		timer.cancel();
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {

				counter += 1;
				Log.d("NotificationService", String.valueOf(counter));
				NotificationCenter nc = NotificationCenter.getInstance();
				// Each poll asks for the first 20 notifications.
				nc.fetch(0, 20, new NotificationCallback() {

					@Override
					public void terminado(List<Notification> notifications) {
						List<Notification> newNotifications = new ArrayList<Notification>();
						for (Notification notification : notifications) {
							Log.d("NotificationService ","patient: "+notification.getAppointment().getPatientFullName());
							// Until a first post stores a date the preference is missing and reads 0,
							// so every notification counts as new.
							long last = prefs.getLong(LAST_NOTIFICATION_DATE, 0);
							// created has the form "/Date(<13-digit millis>...)/"
							if (Long.parseLong(notification.getCreated().substring(6,19)) > last) {
								newNotifications.add(notification);
							}
			    		}

						// Nothing is posted when no notification is newer than the stored date. After a
						// post the newest date (the hub answers newest first) is stored, so the next
						// poll posts only items that came later.
						if (!newNotifications.isEmpty()) {
							loadNotification(newNotifications);
							prefs.edit().putLong(LAST_NOTIFICATION_DATE,
									Long.parseLong(newNotifications.get(0).getCreated().substring(6, 19))).commit();
						}
					}
				});
			}
		}, 0, UPDATE_INTERVAL);

	}

	@SuppressWarnings("deprecation")
	private void loadNotification(List<Notification> notifications) {
		
		android.app.Notification.Builder mBuilder;
		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	// A single item shows its own message. Several items show a generic title and text along with
	// the count.
	if (notifications.size() == 1) {
		Notification notification = notifications.get(0);
		mBuilder = new android.app.Notification.Builder(this)
		.setSmallIcon(R.drawable.ic_elsazo_logo)
		.setContentTitle(notification.getMessage())
		.setContentText(notification.getAppointment().getPatientFullName() 
				+ " - "+ notification.getAppointment().getEventDateForDisplay()
				+ " - " + notification.getMessage())
		.setSound(alarmSound)
		.setAutoCancel(true);
		
	}
	else{
		mBuilder = new android.app.Notification.Builder(this)
		.setSmallIcon(R.drawable.ic_elsazo_logo)
		.setContentTitle(getApplicationContext().getString(R.string.notification_title))
		.setContentText(getApplicationContext().getString(R.string.notification_text))
		.setNumber(notifications.size())
		.setSound(alarmSound)
		.setAutoCancel(true);
		
		}
		
		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(this, ElsazoActivity.class);
		// The tab name is passed to ElsazoActivity as an extra.
		resultIntent.putExtra(ElsazoActivity.EXTRA_TAB, "notifications");

		// FLAG_UPDATE_CURRENT replaces the extras on any existing pending intent with request code
		// 0.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, resultIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// From Android 8 a notification shows only in a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.title_notifications), NotificationManager.IMPORTANCE_DEFAULT));
			mBuilder.setChannelId(CHANNEL_ID);
		}
		// mId allows you to update the notification later on.
		int mId = 1;
		// Because the id is fixed, each post replaces the previous notification instead of adding
		// another.
		mNotificationManager.notify(mId, mBuilder.getNotification());
	}
}
