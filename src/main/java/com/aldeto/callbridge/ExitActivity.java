package com.aldeto.callbridge;

/**
 * Asks whether to leave the table. Returns result code 5 with "buttonPassed": 2 for exit, 1 for
 * stay and for Back.
 */
public class ExitActivity extends RateActivity {

    public ExitActivity() {
        resultCode = 5;
        layout = R.layout.activity_exit;
    }
}
