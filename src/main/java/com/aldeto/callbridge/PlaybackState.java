/*
 * Holds plain fields for one playback session; the constructor ignores its Context and keeps the
 * field defaults. reset returns the state code, texts, count, media fields and flags to those
 * defaults. It leaves callback, pendingCallback, isActive, sourceIndex and targetIndex untouched.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.net.Uri;

public class PlaybackState {

    CardView callback;
    int pendingCallback = 0;
    boolean isActive = false;
    int sourceIndex = -1;
    int targetIndex = -1;
    int stateCode = 0;
    String title = "";
    String message = "";
    int count = 0;

    /**
     * These are the values for stateCode; reset sets it back to stateIdle.
     */
    final int stateIdle = 0;
    final int statePlaying = 1;
    final int statePaused = 2;
    final int stateStopped = 3;

    boolean isPlaying = false;
    boolean isPaused = false;
    Uri mediaUri = null;

    public int volume = 0;
    public int balance = 0;
    public int pitch = 0;
    public int speed = 0;
    public int position = -1;


    int flags = 0;

    public PlaybackState(Context context) {
    }

    void reset () {
        stateCode = 0;
        title = "";
        message = "";
        count = 0;
        isPlaying = false;
        isPaused = false;
        mediaUri = null;
        volume = 0;
        balance = 0;
        pitch = 0;
        speed = 0;
        position = -1;
        flags = 0;
    }
}
