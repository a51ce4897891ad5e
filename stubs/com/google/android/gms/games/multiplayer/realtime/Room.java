// Stand-in for Google Play Games services: a real-time room. The in-memory service makes none.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Parcelable;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public interface Room extends Parcelable {
    ArrayList<Participant> getParticipants();
}
