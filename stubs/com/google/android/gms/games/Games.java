// Stand-in for Google Play Games services: the entry points of the in-memory service on this
// device. The signed-in player of the device is CURRENT_PLAYER.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class Games {

    public static final Api API = new Api();
    public static final String EXTRA_PLAYERS = "com.google.android.gms.games.PLAYERS";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final Player CURRENT_PLAYER = new Player("player_device", "Device player");

    public static final PlayersApi Players = new PlayersApi();
    public static final InvitationsApi Invitations = new InvitationsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();

    private Games() {
    }

    public static final class PlayersApi {
        /**
         * Gives CURRENT_PLAYER for any client passed, even one not connected, unlike Play Games
         * services, which answer from the account signed in on that client.
         */
        public Player getCurrentPlayer(GoogleApiClient client) {
            return CURRENT_PLAYER;
        }
    }

    public static final class InvitationsApi {
        public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
            client.setInvitationListener(listener);
        }

        public void unregisterInvitationListener(GoogleApiClient client) {
            client.setInvitationListener(null);
        }
    }

    public static final class AchievementsApi {
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }

    public static final class LeaderboardsApi {
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }
}
