// Stand-in for the SignalA client library (not available from any registry).
package com.bralabex.SignalA.Hubs;

import java.util.List;

public interface IHubProxy {
    /**
     * Calls a hub method off the caller's thread; the callback runs on that background thread.
     */
    void Invoke(String method, List<String> args, HubInvokeCallback callback);
}
