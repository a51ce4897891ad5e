// Stand-in for Google Play Games services: a turn-based match held by the in-memory service.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public final class TurnBasedMatch {

    private final String matchId;
    private final List<Participant> participants;
    private String pendingParticipantId;
    private byte[] data;

    TurnBasedMatch(String matchId, List<Participant> participants) {
        this.matchId = matchId;
        this.participants = participants;
        this.pendingParticipantId = participants.get(0).getParticipantId();
    }

    public String getMatchId() {
        return matchId;
    }

    /** The creator takes the first seat. */
    public String getCreatorId() {
        return participants.get(0).getParticipantId();
    }

    public ArrayList<String> getParticipantIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Participant participant : participants)
            ids.add(participant.getParticipantId());
        return ids;
    }

    /** The seat of the given player in this match, or null. */
    public String getParticipantId(String playerId) {
        for (Participant participant : participants)
            if (participant.getPlayer().getPlayerId().equals(playerId))
                return participant.getParticipantId();
        return null;
    }

    public Participant getParticipant(String participantId) {
        for (Participant participant : participants)
            if (participant.getParticipantId().equals(participantId))
                return participant;
        return null;
    }

    public String getPendingParticipantId() {
        return pendingParticipantId;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Play Games returns each match as a snapshot and delivers an updated state as a new match
     * object, whereas this stub changes this one object in place, so every reference already held
     * sees the new data and next participant.
     */
    void takeTurn(byte[] data, String pendingParticipantId) {
        this.data = data;
        this.pendingParticipantId = pendingParticipantId;
    }
}
