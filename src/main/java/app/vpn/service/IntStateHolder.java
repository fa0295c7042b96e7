/*
 * Holds one Channel of Integer values in a final field set by the constructor.
 */
package app.vpn.service;

import kotlinx.coroutines.channels.Channel;

public final class IntStateHolder {

    public IntStateHolder(Channel<Integer> value) {
        this.value = value;
    }

    public final Channel<Integer> value;

}
