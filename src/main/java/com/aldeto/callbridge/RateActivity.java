package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Asks the user to rate the app. Returns result code 6 with "buttonPassed": 2 for rate now, 1 for
 * later and for Back. ResetActivity and ExitActivity ask their own question the same way.
 */
public class RateActivity extends Activity {

    ImageView backgroundImageView;
    int resultCode = 6;
    int layout = R.layout.activity_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        setFinishOnTouchOutside(false);
        backgroundImageView = (ImageView) findViewById(R.id.backgroundImageView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImageView.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);
        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(2);
            }
        });
        button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        answer(1);
    }

    /** Fades out, then finishes with the answer; callers always read "buttonPassed" from the data. */
    void answer(final int buttonPassed) {
        backgroundImageView.animate().alpha(0.0f).setDuration(200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("buttonPassed", buttonPassed);
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
            }
        }, 200);
    }
}
