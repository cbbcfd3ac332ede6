/*
 * Plays six bundled sound effects through one shared static SoundPool. playSound loads all six on
 * first use if loadSounds has not already been called, then plays the clip chosen by a number from
 * 1 to 6.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {

    private static SoundPool soundPool;
    /**
     * Maps each raw resource ID to the sound ID that SoundPool.load returned. playSound unboxes
     * that value for play.
     */
    private static HashMap soundIds;

    public static void loadSounds(Context context) {
        // At most two streams play at once. Calling this again replaces both static fields with a
        // new pool and map.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap(3);
        soundIds.put(R.raw.s1, soundPool.load(context, R.raw.s1, 1));
        soundIds.put(R.raw.s2, soundPool.load(context, R.raw.s2, 2));
        soundIds.put(R.raw.s3, soundPool.load(context, R.raw.s3, 3));

        soundIds.put(R.raw.s4, soundPool.load(context, R.raw.s4, 4));
        soundIds.put(R.raw.s5, soundPool.load(context, R.raw.s5, 5));
        soundIds.put(R.raw.s6, soundPool.load(context, R.raw.s6, 6));
    }

    public static void playSound(Context context, int soundNo) {

        if((soundPool == null) || (soundIds == null)) {
            loadSounds(context); // First load data
        }

        // A number outside 1 to 6 plays nothing. Each play runs once with no loop, at full volume
        // on both channels and at normal rate.
        if (soundNo == 1) {
            soundPool.play((int) soundIds.get(R.raw.s1), 1, 1, 1, 0, 1);
        } else if (soundNo == 2) {
            soundPool.play((int) soundIds.get(R.raw.s2), 1, 1, 1, 0, 1);
        } else if (soundNo == 3) {
            soundPool.play((int) soundIds.get(R.raw.s3), 1, 1, 1, 0, 1);
        } else if (soundNo == 4) {
            soundPool.play((int) soundIds.get(R.raw.s4), 1, 1, 1, 0, 1);
        } else if (soundNo == 5) {
            soundPool.play((int) soundIds.get(R.raw.s5), 1, 1, 1, 0, 1);
        } else if (soundNo == 6) {
            soundPool.play((int) soundIds.get(R.raw.s6), 1, 1, 1, 0, 1);
        }
    }
}
