// Stand-in for Google Play Games services: a listener for both invitations and match updates.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

public interface TurnBasedMultiplayerListener extends OnInvitationReceivedListener,
        OnTurnBasedMatchUpdateReceivedListener {
}
