// Stand-in for Google Play Games services: the in-memory turn-based multiplayer service of this
// device. Matches get their ids and seats from the players invited or auto-matched, turns keep
// their data and next participant and are told to the match update listeners, and invitations
// from other players arrive through receiveInvitation. A turn is taken later, on the main thread,
// and a turn sent before the match's last one is taken is refused.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TurnBasedMultiplayer {

    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS";
    public static final String EXTRA_ALLOW_AUTOMATCH = "com.google.android.gms.games.ALLOW_AUTOMATCH";

    public interface InitiateMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface UpdateMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    private final Map<String, TurnBasedMatch> matches = new HashMap<>();
    /** The matches whose last turn is still on its way. */
    private final Set<String> updating = new HashSet<>();
    private final Map<String, Invitation> invitations = new HashMap<>();
    private int created;

    /** The opponent picker; its result holds the chosen player ids in Games.EXTRA_PLAYERS. */
    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers,
            boolean allowAutomatch) {
        return new Intent(ACTION_SELECT_OPPONENTS)
                .putExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, minPlayers)
                .putExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxPlayers)
                .putExtra(EXTRA_ALLOW_AUTOMATCH, allowAutomatch);
    }

    public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
        if (!client.isConnected())
            return result(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null);
        List<Player> players = new ArrayList<>();
        players.add(Games.Players.getCurrentPlayer(client));
        for (String playerId : config.invitedPlayerIds)
            players.add(new Player(playerId, playerId));
        Bundle criteria = config.autoMatchCriteria;
        // Play Games leaves auto-match seats empty until real players join, while this stub seats
        // that many placeholder opponents at once, using only the minimum count from the criteria.
        int autoMatched = criteria == null ? 0 : criteria.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS);
        for (int i = 1; i <= autoMatched; i++)
            players.add(new Player("automatch_" + (created + 1) + "_" + i, "Opponent " + i));
        return result(GamesStatusCodes.STATUS_OK, newMatch(players));
    }

    /** Another player invites this device's player to a new match that the inviter created. */
    public Invitation receiveInvitation(GoogleApiClient client, Player inviter) {
        List<Player> players = new ArrayList<>();
        players.add(inviter);
        players.add(Games.Players.getCurrentPlayer(client));
        TurnBasedMatch match = newMatch(players);
        Invitation invitation = new Invitation("invitation_" + match.getMatchId(), match.getMatchId(),
                match.getParticipant(match.getCreatorId()));
        invitations.put(invitation.getInvitationId(), invitation);
        for (OnInvitationReceivedListener listener : GoogleApiClient.invitationListeners())
            listener.onInvitationReceived(invitation);
        return invitation;
    }

    public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) {
        Invitation invitation = invitations.remove(invitationId);
        if (invitation == null)
            return result(GamesStatusCodes.STATUS_INVITATION_NOT_FOUND, null);
        return result(GamesStatusCodes.STATUS_OK, matches.get(invitation.getMatchId()));
    }

    public void declineInvitation(GoogleApiClient client, String invitationId) {
        Invitation invitation = invitations.remove(invitationId);
        if (invitation != null)
            matches.remove(invitation.getMatchId());
    }

    /** Whether the invitation is still open. */
    public boolean isInvitationOpen(String invitationId) {
        return invitations.containsKey(invitationId);
    }

    public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId,
            final byte[] matchData, final String pendingParticipantId) {
        final TurnBasedMatch match = matches.get(matchId);
        if (match == null)
            return new PendingResult<UpdateMatchResult>(new MatchResult(GamesStatusCodes.STATUS_MATCH_NOT_FOUND, null));
        // Play Games refuses a turn as out of date by comparing match versions, whereas this stub
        // refuses one only while an earlier turn for the same match is still waiting to run on the
        // main thread.
        if (!updating.add(matchId))
            return new PendingResult<UpdateMatchResult>(
                    new MatchResult(GamesStatusCodes.STATUS_MATCH_ERROR_OUT_OF_DATE_VERSION, match));
        final PendingResult<UpdateMatchResult> pending = new PendingResult<>(null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updating.remove(match.getMatchId());
                match.takeTurn(matchData, pendingParticipantId);
                for (OnTurnBasedMatchUpdateReceivedListener listener : GoogleApiClient.matchUpdateListeners())
                    listener.onTurnBasedMatchReceived(match);
                pending.setResult(new MatchResult(GamesStatusCodes.STATUS_OK, match));
            }
        });
        return pending;
    }

    public void registerMatchUpdateListener(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener listener) {
        client.setMatchUpdateListener(listener);
    }

    public void unregisterMatchUpdateListener(GoogleApiClient client) {
        client.setMatchUpdateListener(null);
    }

    private TurnBasedMatch newMatch(List<Player> players) {
        created++;
        List<Participant> participants = new ArrayList<>();
        for (Player player : players)
            participants.add(new Participant("p_" + (participants.size() + 1), player));
        TurnBasedMatch match = new TurnBasedMatch("match_" + created, participants);
        matches.put(match.getMatchId(), match);
        return match;
    }

    private static PendingResult<InitiateMatchResult> result(int statusCode, TurnBasedMatch match) {
        return new PendingResult<InitiateMatchResult>(new MatchResult(statusCode, match));
    }

    private static final class MatchResult implements InitiateMatchResult, UpdateMatchResult {

        private final int statusCode;
        private final TurnBasedMatch match;

        MatchResult(int statusCode, TurnBasedMatch match) {
            this.statusCode = statusCode;
            this.match = match;
        }

        @Override
        public Status getStatus() {
            return new Status(statusCode);
        }

        @Override
        public TurnBasedMatch getMatch() {
            return match;
        }
    }
}
