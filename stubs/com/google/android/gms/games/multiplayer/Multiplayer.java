// Stand-in for Google Play Games services: the extras of the multiplayer screens.
package com.google.android.gms.games.multiplayer;

public final class Multiplayer {

    public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "com.google.android.gms.games.MIN_AUTOMATCH_PLAYERS";
    public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "com.google.android.gms.games.MAX_AUTOMATCH_PLAYERS";
    public static final String EXTRA_EXCLUSIVE_BIT_MASK = "com.google.android.gms.games.EXCLUSIVE_BIT_MASK";
    public static final String EXTRA_INVITATION = "com.google.android.gms.games.INVITATION";
    public static final String EXTRA_ROOM = "com.google.android.gms.games.ROOM";

    private Multiplayer() {
    }
}
