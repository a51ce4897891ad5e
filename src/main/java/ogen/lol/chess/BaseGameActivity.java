package ogen.lol.chess;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

/**
 * An Activity that signs the player in to Play Games services when asked to. The outcome arrives
 * in onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {

    // The client that holds the player's sign-in
    private GoogleApiClient signInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInClient = new GoogleApiClient.Builder(this).addApi(Plus.API).addApi(Games.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        signInClient.registerConnectionCallbacks(new ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                onSignInSucceeded();
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        });
        signInClient.registerConnectionFailedListener(new OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                onSignInFailed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signInClient.disconnect();
    }

    // Starts the sign-in flow; the user asked for it by pressing the sign-in button.
    public void beginUserInitiatedSignIn() {
        signInClient.connect();
    }

    public void signOut() {
        signInClient.disconnect();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
