/*
 * Shows a message screen with two buttons and returns the choice to its caller as result code 10
 * with an int extra "buttonPassed": button reports 2 and button1 reports 1. onCreate reads
 * "message" and "isAutoCloseOn" from the launch extras and fades the background in. When
 * auto-close is on, it schedules a fade-out and finish after 10 seconds that reports 1, the same
 * as button1. Each exit fades the background out over 200 ms and finishes 200 ms later, after
 * clearing the container background.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Redouble_29 extends Activity {
    final int autoCloseDelay = 10000;
    boolean isAutoCloseOn = false;
    ImageView backgroundImageView;

    /**
     * Created only when auto-close is on and null otherwise, which is why onDestroy checks for
     * null and the click handlers test isAutoCloseOn before using it.
     */
    Handler handler;

    @Override
    public void onBackPressed()
    {
        // back button is disabled for this dialog
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_redouble_29);
        backgroundImageView = (ImageView)findViewById(R.id.backgroundImageView);

        Bundle extras = getIntent().getExtras();
        // getBoolean gives false when the key is absent, but getExtras() returns null for an
        // intent with no extras, so the caller must put at least one extra.
        isAutoCloseOn = extras.getBoolean("isAutoCloseOn");

        String message = extras.getString("message");
        TextView textView = (TextView)findViewById(R.id.textView);
        textView.setText(message);


        if(isAutoCloseOn) {
            handler = new Handler();
            // Timeline with auto-close on: at 10000 ms the 200 ms fade-out starts, and at 10200 ms
            // the result is set and the screen finishes.
            handler.postDelayed(new Runnable() {
                public void run() {
                    backgroundImageView.animate().alpha(0.0f).setDuration(200);

                    // Posting the second step on the same field handler means a later
                    // removeCallbacksAndMessages(null) from a click or onDestroy also cancels it.
                    handler.postDelayed(new Runnable() {
                        public void run() {




                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putInt("buttonPassed", 1);
                            intent.putExtras(bundle);

                            // Reports buttonPassed 1, the same value button1 sends, so the caller
                            // sees a timeout as that choice.
                            setResult(10,intent);
                            RelativeLayout root = (RelativeLayout)findViewById(R.id.redoubleContainer) ;
                            root.setBackgroundColor(Color.TRANSPARENT);


                            finish();
                        }
                    }, 200);

                }
            }, 10000);
        }

        // Posting the fade-in 10 ms later makes it run from the main looper after onCreate has
        // returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backgroundImageView.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);

        Button button = (Button)findViewById(R.id.button);
        button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Cancels the pending auto-close steps so they cannot set a second result or call
                // finish again after this choice.
                if(isAutoCloseOn)
                    handler.removeCallbacksAndMessages(null);


                backgroundImageView.animate().alpha(0.0f).setDuration(200);

                // A new local Handler that shadows the field; the field's
                // removeCallbacksAndMessages calls do not reach the step posted here.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {




                        Intent intent = new Intent();

                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonPassed", 2);
                        intent.putExtras(bundle);

                        setResult(10,intent);
                        // The container background is cleared just before finish, once the image
                        // has faded to transparent.
                        RelativeLayout root = (RelativeLayout)findViewById(R.id.redoubleContainer) ;
                        root.setBackgroundColor(Color.TRANSPARENT);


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

                        setResult(10,intent);
                        RelativeLayout root = (RelativeLayout)findViewById(R.id.redoubleContainer) ;
                        root.setBackgroundColor(Color.TRANSPARENT);


                        finish();
                    }
                }, 200);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending auto-close steps so they do not run after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
