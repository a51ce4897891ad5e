// Stand-in for Google Play Games services: the status codes that the in-memory service answers.
package com.google.android.gms.games;

public final class GamesStatusCodes {

    public static final int STATUS_OK = 0;
    /** The client is not connected. */
    public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
    /** No open invitation has that id: it was never sent, or was accepted or declined. */
    public static final int STATUS_INVITATION_NOT_FOUND = 7;
    /** No match has that id. */
    public static final int STATUS_MATCH_NOT_FOUND = 8;
    /** The turn was taken while the match's last turn was still on its way, on an out-of-date match. */
    public static final int STATUS_MATCH_ERROR_OUT_OF_DATE_VERSION = 9;

    private GamesStatusCodes() {
    }
}
