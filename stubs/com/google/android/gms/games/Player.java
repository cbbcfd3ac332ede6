/*
 * Stand-in for Google Play Games' Player (com.google.android.gms.games.Player).
 */
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    /** Never null for the signed-in player. */
    Uri getIconImageUri();
}
