/*
 * Shows an end-of-game message that fades its background in and returns result code 7 with a
 * "buttonPassed" extra. button returns 2 and button1 returns 1, each after a 200 ms fade-out. With
 * "isAutoCloseOn" set, the screen finishes after 5 seconds with buttonPassed 2, skipping the fade.
 * Back is ignored, and outside taps do not dismiss it.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GameOverActivity_29 extends Activity {

    TextView messageText;
    ImageView backgroundImage;
    Handler autoCloseHandler;
    final int autoCloseDelay = 5000;
    boolean autoCloseEnabled = false;
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over_29);
        backgroundImage = (ImageView)findViewById(R.id.backgroundImageView);
        Handler fadeHandler = new Handler();
        // Starts the fade-in 10 ms after onCreate, before the extras are read.
        fadeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImage.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);
        messageText = (TextView) findViewById(R.id.textView);
        Bundle bundle = getIntent().getExtras();
        String message = bundle.getString("message");
        autoCloseEnabled = bundle.getBoolean("isAutoCloseOn");
        messageText.setText(message);
        setFinishOnTouchOutside(false);
        // The auto-close result matches button, so callers cannot tell a timeout from that tap.
        if(autoCloseEnabled) {
            autoCloseHandler = new Handler();
            autoCloseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("buttonPassed", 2);
                    intent.putExtras(bundle);
                    setResult(7, intent);
                    finish();
                }
            }, 5000);
        }
        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler exists only when auto-close is on, so this guard avoids a null call
                // and keeps the timeout from setting a second result.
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
                        setResult(7, intent);
                        finish();
                    }
                }, 200);
            }
        });
        button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(autoCloseEnabled)
                    autoCloseHandler.removeCallbacksAndMessages(null);
                backgroundImage.animate().alpha(0.0f).setDuration(200);
                Handler handler = new Handler();
                // The 200 ms delay matches the fade duration, so finish runs once the image is
                // transparent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonPassed", 1);
                        intent.putExtras(bundle);
                        setResult(7, intent);
                        finish();
                    }
                }, 200);
            }
        });
    }
}
