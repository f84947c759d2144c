// Stand-in for the SignalA client library (not available from any registry): connection state.
package com.bralabex.SignalA.transport.longpolling;

import com.bralabex.SignalA.Transport.StateBase;

public class DisconnectedState extends StateBase {
}
