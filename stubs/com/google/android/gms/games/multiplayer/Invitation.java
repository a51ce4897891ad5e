// Stand-in for Google Play Games services: an invitation to a turn-based match, held in memory.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public final class Invitation implements Parcelable {

    private final String invitationId;
    private final String matchId;
    private final Participant inviter;

    public Invitation(String invitationId, String matchId, Participant inviter) {
        this.invitationId = invitationId;
        this.matchId = matchId;
        this.inviter = inviter;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getMatchId() {
        return matchId;
    }

    public Participant getInviter() {
        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the two ids are written and the inviter is dropped, unlike the library's invitation.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationId);
        dest.writeString(matchId);
    }
}
