// Stand-in for the SignalA client library (not available from any registry): a hub connection
// over the stand-in's LongPollingTransport. Network work runs off the caller's thread.
package com.bralabex.SignalA.Hubs;

import android.content.Context;
import android.content.OperationApplicationException;

import com.bralabex.SignalA.Transport.StateBase;
import com.bralabex.SignalA.transport.longpolling.ConnectedState;
import com.bralabex.SignalA.transport.longpolling.DisconnectedState;
import com.bralabex.SignalA.transport.longpolling.LongPollingTransport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HubConnection {

    private final String url;
    private final LongPollingTransport transport;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private volatile StateBase state = new DisconnectedState();
    private volatile String connectionId;

    public HubConnection(String url, Context context, LongPollingTransport transport) {
        this.url = url;
        this.transport = transport;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public StateBase getCurrentState() {
        return state;
    }

    public IHubProxy CreateHubProxy(final String hubName) throws OperationApplicationException {
        if (state instanceof ConnectedState) {
            throw new OperationApplicationException("Proxies must be created before the connection starts");
        }
        return new IHubProxy() {
            @Override
            public void Invoke(final String method, final List<String> args, final HubInvokeCallback callback) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String answer;
                        try {
                            answer = transport.send(url, headers, connectionId, hubName, method, args);
                        } catch (LongPollingTransport.HubError e) {
                            // The hub answered with an error: the call failed, with its text.
                            callback.OnResult(false, e.getMessage());
                            return;
                        } catch (Exception e) {
                            callback.OnError(e);
                            return;
                        }
                        callback.OnResult(true, answer);
                    }
                }, "HubInvoke").start();
            }
        };
    }

    /**
     * Negotiates in the background. On success the state becomes connected; a failure is reported
     * through OnError with the state left as it was.
     */
    public void Start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connectionId = transport.negotiate(url, headers);
                    StateBase old = state;
                    state = new ConnectedState();
                    OnStateChanged(old, state);
                } catch (Exception e) {
                    OnError(e);
                }
            }
        }, "HubConnection").start();
    }

    /**
     * Stops the connection: the state becomes disconnected, reported through OnStateChanged.
     */
    public void Stop() {
        StateBase old = state;
        state = new DisconnectedState();
        OnStateChanged(old, state);
    }

    public void OnStateChanged(StateBase oldState, StateBase newState) {
    }

    public void OnError(Exception exception) {
    }
}
