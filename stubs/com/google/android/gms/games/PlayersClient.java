/*
 * Stand-in for Google Play Games' PlayersClient (com.google.android.gms.games.PlayersClient):
 * the current player is the signed-in account's, delivered by a successful task.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PlayersClient {
    private final Player player;

    PlayersClient(Activity activity, GoogleSignInAccount account) {
        this.player = PlayerEntity.of(activity, account);
    }

    public Task<String> getCurrentPlayerId() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(player.getPlayerId());
        return source.getTask();
    }

    public Task<Player> getCurrentPlayer() {
        TaskCompletionSource<Player> source = new TaskCompletionSource<>();
        source.setResult(player);
        return source.getTask();
    }
}
