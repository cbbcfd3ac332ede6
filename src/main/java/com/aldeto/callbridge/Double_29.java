/*
 * Shows a message screen that fades its background in and returns result code 9 with a
 * "buttonPassed" extra. button returns 2 and button1 returns 1, each after a 200 ms fade-out. When
 * "isAutoCloseOn" is set, the screen also closes itself after 10 seconds with buttonPassed 1. Back
 * is ignored, so a result is set on every way out except when the activity is destroyed by the
 * system.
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

public class Double_29 extends Activity {

    ImageView backgroundImage;
    final int autoCloseDelay = 10000;
    /**
     * autoCloseHandler is created only when this is true, so every use of the handler checks this
     * flag or checks for null.
     */
    boolean autoCloseEnabled = false;
    Handler autoCloseHandler;

    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_29);
        backgroundImage = (ImageView)findViewById(R.id.backgroundImageView);
        Bundle bundle = getIntent().getExtras();
        autoCloseEnabled  = bundle.getBoolean("isAutoCloseOn");
        String message = bundle.getString("message");
        TextView textView = (TextView)findViewById(R.id.textView);
        textView.setText(message);
        if(autoCloseEnabled) {
            autoCloseHandler = new Handler();
            // Chains two delays: after 10000 ms the image starts a 200 ms fade, and 200 ms later
            // the result is set and the activity finishes, about 10.2 s in total.
            autoCloseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backgroundImage.animate().alpha(0.0f).setDuration(200);
                    autoCloseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("buttonPassed", 1);
                            intent.putExtras(bundle);
                            setResult(9, intent);
                            RelativeLayout layout = (RelativeLayout)findViewById(R.id.doubleContainer);
                            // Clears the container background before finishing, so only the faded
                            // image was visible during the fade.
                            layout.setBackgroundColor(Color.TRANSPARENT);
                            finish();
                        }
                    }, 200);
                }
            }, 10000);
        }
        // The 10 ms delay lets the fade-in start after the first layout pass instead of inside
        // onCreate.
        Handler fadeHandler = new Handler();
        fadeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImage.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);
        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending auto-close so it cannot set a second result after this one.
                // Both the 10 s runnable and its 200 ms finish are removed; the 200 ms finish below
                // runs on its own handler.
                if(autoCloseEnabled)
                    autoCloseHandler.removeCallbacksAndMessages(null);
                backgroundImage.animate().alpha(0.0f).setDuration(200);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonPassed", 2);
                        intent.putExtras(bundle);
                        setResult(9, intent);
                        finish();
                    }
                }, 200);
            }
        });
        button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cancel as the other button; this one reports buttonPassed 1, like the
                // auto-close.
                if(autoCloseEnabled)
                    autoCloseHandler.removeCallbacksAndMessages(null);
                backgroundImage.animate().alpha(0.0f).setDuration(200);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonPassed", 1);
                        intent.putExtras(bundle);
                        setResult(9, intent);
                        finish();
                    }
                }, 200);
            }
        });
    }

    /**
     * Drops any pending auto-close steps so none run on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (autoCloseHandler != null)
            autoCloseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
