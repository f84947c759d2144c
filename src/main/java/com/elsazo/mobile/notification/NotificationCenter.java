/*
 * Keeps one hub connection for notifications and serves fetch requests through it. start gets an
 * auth cookie from CookieTask and then configNotification opens a long-polling connection carrying
 * it. The state callbacks set activo on connect and rebuild the connection on disconnect. fetch
 * invokes GetNotificationsFrom on the proxy while connected and hands the Gson-parsed list to the
 * caller's callback. Otherwise it parks the request, and the connected handler replays it. All
 * state lives in the single instance from getInstance.
 */
package com.elsazo.mobile.notification;

import android.content.Context;
import android.content.OperationApplicationException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.tasks.CallbackTask;
import com.elsazo.mobile.tasks.CookieTask;
import com.bralabex.SignalA.Hubs.HubConnection;
import com.bralabex.SignalA.Hubs.HubInvokeCallback;
import com.bralabex.SignalA.Hubs.IHubProxy;
import com.bralabex.SignalA.Transport.StateBase;
import com.bralabex.SignalA.transport.longpolling.ConnectedState;
import com.bralabex.SignalA.transport.longpolling.DisconnectedState;
import com.bralabex.SignalA.transport.longpolling.LongPollingTransport;
import com.bralabex.SignalA.transport.longpolling.ReconnectingState;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenter {

	private IHubProxy hub;
	private Context context;
	private NotificationCallback requestCallback;
	/**
	 * requestStart, requestTake and requestCallback hold at most one fetch waiting for a
	 * connection; a requestStart of -1 means none is waiting.
	 */
	private int requestStart = -1;
	private int requestTake = -1;
	private String cookie;
	
	/**
	 * True only from ConnectedState until DisconnectedState; fetch goes to the hub only while it
	 * is set, and start skips the cookie login while it is set.
	 */
	private boolean activo;
	private static NotificationCenter instance;

	public static NotificationCenter getInstance() {
		
		if (instance == null) {
			instance = new NotificationCenter();
		}
		return instance;
	}

	public void start(Context context) {
		
		this.context = context;
		if (!activo) {
			CookieTask ct = new CookieTask(new CallbackTask<String>() {
				@Override
				public void terminado(String cookie) {
					System.out.println("**** cookie received: " + (cookie != null));
					NotificationCenter.this.cookie = cookie;
					configNotification();
				}
			});
			ct.execute();
		}
	}
	
	private void configNotification() {
		// Same elsazo.web property and default that CookieTask logs in to, so the cookie and the
		// hub come from one server.
		String url = System.getProperty("elsazo.web", "https://doctor.scheduler.example");
		HubConnection con = new HubConnection(url, context, new LongPollingTransport()) {
			
			@Override
			public void OnStateChanged(StateBase oldState, StateBase newState) {
				System.out.println("entro OnStateChanged " + newState);
				if (newState instanceof ConnectedState) {
					activo = true;
					// deliver a fetch that was requested before the connection was ready; it is cleared
					// first, so a fetch that has to wait again stores itself anew
					if (requestStart >= 0) {
						int start = requestStart;
						int take = requestTake;
						requestStart = -1;
						requestTake = -1;
						fetch(start, take, requestCallback);
					}
				} 
				else if (newState instanceof DisconnectedState) {
					// A disconnect builds and starts a new connection with the same cookie. Fetches
					// wait until that one is connected.
					activo = false;
					configNotification();
				}
				
			}
			
			@Override
			public void OnError(Exception exception) {
				System.out.println("entro OnError");
				// An error while reconnecting stops this connection; its disconnect builds the next one.
				if (getCurrentState() instanceof ReconnectingState) {
					Stop();
				}
				super.OnError(exception);
			}
		};
		// The cookie from CookieTask authenticates the hub; each rebuilt connection reuses it
		// without logging in again.
		con.addHeader("Cookie", cookie);
		con.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/535.1 (KHTML, like Gecko) Chrome/14.0.835.163 Safari/535.1");
		
		// If creating the proxy throws, hub stays null, so every fetch is parked instead of
		// invoked.
		hub = null;
		try {
			hub = con.CreateHubProxy("notificationHub");
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		con.Start(); 
	}
	
	public void fetch(int start, int take, NotificationCallback callback) {
		
				
		// Arguments travel as strings; fetch(0, 20, cb) sends "0", "20" and the session user name.
		List<String> args = new ArrayList<String>();
		args.add(Integer.toString(start));
		args.add(Integer.toString(take));
		args.add(SessionInfo.getInstance().getUserName());
	
		if (hub != null && activo) {
			hub.Invoke("GetNotificationsFrom", args, new HubInvokeCallback() {
				
				@Override
				public void OnResult(boolean succeeded, String response) {
					System.out.println("result: " + succeeded + " " + response);
					// A failed call answers an error, not notifications.
					if (!succeeded || response == null) {
						return;
					}
					Gson gson = new Gson();
					// The TypeToken keeps the element type, which a plain List class would lose to
					// erasure.
					List<Notification> notifications = gson.fromJson(response, new TypeToken<List<Notification>>(){}.getType());
					
					callback.terminado(notifications);
				}
				
				@Override
				public void OnError(Exception ex) {
					ex.printStackTrace();
				}
			});	
		}
		else {
			// Only the latest waiting fetch is kept; a second call before connecting overwrites
			// the first one's range and callback.
			requestStart = start;
			requestTake = take; 
			requestCallback = callback;
		}
		
		
	}
}
