// Stand-in for Google Play services: a client of the in-memory Play Games service on this device.
// connect() succeeds while the service is available and calls the registered callbacks; the
// service tells the listeners of every connected client about invitations and match updates.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Whether the service can be reached; a test may turn it off to see connections fail. */
    public static boolean serviceAvailable = true;

    private static final List<GoogleApiClient> connectedClients = new ArrayList<>();

    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private boolean connected;
    private OnInvitationReceivedListener invitationListener;
    private OnTurnBasedMatchUpdateReceivedListener matchUpdateListener;

    GoogleApiClient() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * addApi and addScope ignore their argument here, unlike the library's builder, which
         * records the APIs and scopes the client will ask for.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }

    /**
     * This connect finishes before it returns, calling either the failure listeners or onConnected
     * with a null hint as serviceAvailable decides, unlike the library, where connect returns at
     * once and the outcome arrives later.
     */
    public void connect() {
        if (!serviceAvailable) {
            for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners))
                listener.onConnectionFailed(new ConnectionResult());
            return;
        }
        connected = true;
        if (!connectedClients.contains(this))
            connectedClients.add(this);
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks))
            callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
        connectedClients.remove(this);
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        if (!connectionCallbacks.contains(callbacks))
            connectionCallbacks.add(callbacks);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        if (!failedListeners.contains(listener))
            failedListeners.add(listener);
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    public void setInvitationListener(OnInvitationReceivedListener listener) {
        invitationListener = listener;
    }

    public void setMatchUpdateListener(OnTurnBasedMatchUpdateReceivedListener listener) {
        matchUpdateListener = listener;
    }

    /** The invitation listeners of the connected clients. */
    public static List<OnInvitationReceivedListener> invitationListeners() {
        List<OnInvitationReceivedListener> listeners = new ArrayList<>();
        for (GoogleApiClient client : connectedClients)
            if (client.invitationListener != null)
                listeners.add(client.invitationListener);
        return listeners;
    }

    /** The match update listeners of the connected clients. */
    public static List<OnTurnBasedMatchUpdateReceivedListener> matchUpdateListeners() {
        List<OnTurnBasedMatchUpdateReceivedListener> listeners = new ArrayList<>();
        for (GoogleApiClient client : connectedClients)
            if (client.matchUpdateListener != null)
                listeners.add(client.matchUpdateListener);
        return listeners;
    }
}
