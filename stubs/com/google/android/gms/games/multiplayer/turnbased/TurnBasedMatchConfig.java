// Stand-in for Google Play Games services: who a new turn-based match is for.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class TurnBasedMatchConfig {

    final List<String> invitedPlayerIds;
    final Bundle autoMatchCriteria;

    private TurnBasedMatchConfig(Builder builder) {
        invitedPlayerIds = builder.invitedPlayerIds;
        autoMatchCriteria = builder.autoMatchCriteria;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> invitedPlayerIds = new ArrayList<>();
        private Bundle autoMatchCriteria;

        public Builder addInvitedPlayers(ArrayList<String> playerIds) {
            invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        public TurnBasedMatchConfig build() {
            return new TurnBasedMatchConfig(this);
        }
    }
}
