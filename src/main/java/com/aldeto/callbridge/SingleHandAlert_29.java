/*
 * Shows a two-button alert and returns the choice to the caller as result code 12 with an int
 * extra "buttonPassed": button gives 2 and button1 gives 1. It fades the background in after 10 ms
 * and, when the "isAutoCloseOn" extra is true, schedules a fade-out at 10 seconds and a finish at
 * 10.2 seconds that reports 1. The handler field holds those auto-close steps so a button press or
 * onDestroy can cancel them.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class SingleHandAlert_29 extends Activity {
    final int autoCloseDelay = 10000;
    /**
     * Assigned only when auto-close is on; clicks test isAutoCloseOn before using it and onDestroy
     * tests it for null.
     */
    Handler handler;
    boolean isAutoCloseOn = false;
    ImageView backgroundImageView;
    @Override
    public void onBackPressed()
    {
        // back button is disabled for this dialog
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_hand_alert_29);
        backgroundImageView = (ImageView)findViewById(R.id.backgroundImageView);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                backgroundImageView.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);
        Bundle extras = getIntent().getExtras();
        // False when the key is absent, which leaves handler null and skips the auto-close setup
        // below.
        isAutoCloseOn = extras.getBoolean("isAutoCloseOn");


        Button button = (Button)findViewById(R.id.button);
        button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Cancels the pending auto-close steps so they cannot set a second result or
                // finish again.
                if(isAutoCloseOn)
                    handler.removeCallbacksAndMessages(null);


                backgroundImageView.animate().alpha(0.0f).setDuration(200);

                // A local Handler that shadows the field, so the field's cancel calls do not reach
                // this finish step.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent();

                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonPassed", 2);
                        intent.putExtras(bundle);
                        // Both buttons use result code 12; only buttonPassed tells them apart.
                        setResult(12,intent);
                        finish();
                    }
                }, 200);



            }
        });


        Button button1 = (Button)findViewById(R.id.button1);
        button1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if(isAutoCloseOn)
                    handler.removeCallbacksAndMessages(null);


                backgroundImageView.animate().alpha(0.0f).setDuration(200);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent();

                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonPassed", 1);
                        intent.putExtras(bundle);
                        setResult(12,intent);
                        finish();
                    }
                }, 200);



            }
        });


        // Set up after the listeners, but no click can run before onCreate returns, so handler is
        // assigned by the time a click uses it.
        if(isAutoCloseOn) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    backgroundImageView.animate().alpha(0.0f).setDuration(200);

                    // Posting on the same field handler lets a click or onDestroy cancel this step
                    // too.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putInt("buttonPassed", 1);
                            intent.putExtras(bundle);
                            // A timeout reports 1, the same value button1 sends.
                            setResult(12,intent);
                            finish();
                        }
                    }, 200);
                }
            }, 10000);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending auto-close steps so they do not run after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
