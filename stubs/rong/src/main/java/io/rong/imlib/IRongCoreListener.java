// Stand-in for RongCloud IMLib's IRongCoreListener (not served by any registry): connection status listener.
package io.rong.imlib;

public interface IRongCoreListener {
    interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, SIGN_OUT,
            USER_ABANDON
        }

        void onChanged(ConnectionStatus status);
    }
}
