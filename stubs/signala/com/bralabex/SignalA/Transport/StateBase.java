// Stand-in for the SignalA client library (not available from any registry): connection state.
package com.bralabex.SignalA.Transport;

/**
 * A state of a hub connection.
 */
public abstract class StateBase {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
