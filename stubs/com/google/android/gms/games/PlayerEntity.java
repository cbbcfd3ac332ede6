/*
 * Stand-in for Google Play Games' PlayerEntity (com.google.android.gms.games.PlayerEntity): the
 * player of a signed-in account, with the app's icon as its picture. Without a game server a
 * player is known by its name: its id is its display name, which its room participant shows too.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class PlayerEntity implements Player {
    private final String playerId;
    private final String displayName;
    private final Uri iconImageUri;

    public PlayerEntity(String playerId, String displayName, Uri iconImageUri) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
    }

    /** The account's player: the account's name as its id and name, and the app's icon. */
    static PlayerEntity of(Context context, GoogleSignInAccount account) {
        int icon = context.getApplicationInfo().icon;
        Uri iconUri = icon != 0
                ? Uri.parse("android.resource://" + context.getPackageName() + "/" + icon) : Uri.EMPTY;
        return new PlayerEntity(account.getDisplayName(), account.getDisplayName(), iconUri);
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getIconImageUri() {
        return iconImageUri;
    }
}
