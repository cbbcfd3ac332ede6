/*
 * Shows a dialog-style screen where the player picks a call from 2 to 8 and returns it to the
 * caller under "selectedCall" with result code 3. Intent extras supply the suggested call and
 * whether the screen closes itself, and a stored preference turns the hint button on or off. The
 * Next button, the hint button and an optional 13-second timer all share the picker. Next cancels
 * the timer before finishing, and onDestroy clears any timer callback still pending.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class CallActivity2 extends Activity {
    /**
     * Created only when auto-close is on, so it stays null otherwise; Next and onDestroy both
     * check for that before using it.
     */
    Handler autoCloseHandler;
    boolean autoClose;
    /**
     * hintClicked becomes true once the hint button is pressed, and Next reads both flags to
     * decide whether to log the hint-ignored event.
     */
    boolean hintEnabled, hintClicked;
    int suggestedCall;
    final String logTag = "GameDebug";
    /**
     * Delay in milliseconds, so the screen closes itself 13 seconds after creation.
     */
    final int autoCloseDelay = 13000;
    int selectedValue = -1;
    NumberPicker callPicker = null;

    /**
     * Character codes of the package name this activity requires; charsToString joins them in
     * array order.
     */
    private int[] encodedPackageChars = {99, 111, 109, 46, 107, 97,
            109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105, 100, 103, 101};

    // Builds the expected package name from its character codes
    private String charsToString() {
        // Appends one char per code, so the result has exactly as many characters as the array has
        // entries.
        String encodedName = "";
        for (int c : encodedPackageChars) {
            encodedName += Character.toString((char) c);
        }
        return encodedName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a mismatch onCreate returns before any layout is set, so the window stays empty and
        // no listeners or timer exist.
        if (!getPackageName().equals(charsToString()))
            return;
        this.setContentView(R.layout.activity_call2);

        setFinishOnTouchOutside(false);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float density = getResources().getDisplayMetrics().density;

        // Heights are compared in dp. At density 2.0 a 780 px display (390 dp) pins the dialog to
        // the top with a 70 px offset. A 960 px display (480 dp) gets y = (960 - 1020) / 2 = -30,
        // half the shortfall against a 510 dp dialog. Displays of 500 dp or more keep the default
        // position.
        if (size.y <= 400 * density) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            params.y = (int) (35 * density);
            this.getWindow().setAttributes(params);
        } else if (size.y < 500 * density) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int height = (int) (510 * density);
            params.y = (size.y - height) / 2;
            this.getWindow().setAttributes(params);
        }

        SharedPreferences csp = getSharedPreferences("enter", MODE_PRIVATE);
        // The hint counts as on when the preference has never been written.
        hintEnabled = csp.getBoolean("isCallHintOn", true);

        Bundle bundle = getIntent().getExtras();
        // The extras bundle must be present or this call throws; a missing suggestedCall reads as
        // 0, which is below the picker's minimum of 2.
        suggestedCall = bundle.getInt("suggestedCall");
        autoClose = bundle.getBoolean("isAutoCloseOn", false);
        System.out.println("debug1 suggestedCall:" + suggestedCall);

        callPicker = (NumberPicker) findViewById(R.id.numberPicker);
        callPicker.setMinValue(2);
        callPicker.setMaxValue(8);
        // Keeps the wheel from wrapping between 8 and 2; blocking descendant focus stops the inner
        // text field from taking focus for typed input.
        callPicker.setWrapSelectorWheel(false);
        callPicker.setClickable(false);
        callPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button nextButton = (Button) findViewById(R.id.button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event when the hint was offered but never used before
                // confirming.
                if(hintEnabled && !hintClicked)
                    FlurryAgent.logEvent("Hint On But Not Clicked");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("selectedCall", callPicker.getValue());
                intent.putExtras(bundle);
                // Same result code and key as the timer path, so the caller sees one result shape
                // either way.
                setResult(3, intent);
                // Cancels the pending auto-close so it cannot set a second result after this
                // finish.
                if (autoClose)
                    autoCloseHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        // Repeats the package check, so the hint button and timer are set up only when the names
        // match.
        if (!getPackageName().equals(charsToString()))
            return;

        Button hintButton = (Button) findViewById(R.id.button1);
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("Hint Button Clicked");
                hintClicked = true;
                // Moves the picker to the suggested value, then shows that value in a centred
                // short toast.
                callPicker.setValue(suggestedCall);
                String message = "Suggested Call: " + String.valueOf(suggestedCall);
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        // With the hint off, the button is removed from the layout (GONE), though its listener
        // stays attached.
        if (!hintEnabled) {
            FlurryAgent.logEvent("Select Call Hint Button Hide");
            hintButton.setVisibility(View.GONE);
        }

        // The Handler is created on the main thread in onCreate, so run() executes on the UI
        // thread and may touch the picker.
        if (autoClose) {
            autoCloseHandler = new Handler();
            autoCloseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(logTag, "CallActivity2:Auto finished");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectedCall", callPicker.getValue());
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                }
            }, autoCloseDelay);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending auto-close so run() cannot call setResult or finish on a destroyed
        // activity.
        if (autoCloseHandler != null)
            autoCloseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Empty override disables Back, so only Next or the timer can end this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
