package com.aldeto.callbridge;

/**
 * Asks whether to drop the game in progress and start a new one. Returns result code 1 with
 * "buttonPassed": 2 for restart, 1 for no and for Back.
 */
public class ResetActivity extends RateActivity {

    public ResetActivity() {
        resultCode = 1;
        layout = R.layout.activity_reset;
    }
}
