// Stand-in for the SignalA client library (not available from any registry).
package com.bralabex.SignalA.Hubs;

public interface HubInvokeCallback {
    void OnResult(boolean succeeded, String response);

    void OnError(Exception ex);
}
