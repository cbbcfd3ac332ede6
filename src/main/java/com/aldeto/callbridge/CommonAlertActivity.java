/*
 * Shows a modal alert whose title and message come from intent extras. Its background fades in
 * just after creation and fades out when OK is pressed, and the activity finishes 200 ms after the
 * press. Only a caller that passed resultCode 9 gets a result, with "buttonPassed" set to 2; any
 * other code finishes without setting one. Back does nothing, and the static instance exposes the
 * most recently created alert.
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

public class CommonAlertActivity extends Activity {
    int resultCode = -1;
    final int dismissCode = 9;
    /**
     * Set on each creation and never cleared here, so it still refers to the last alert after that
     * alert finishes.
     */
    public static Activity instance;

    ImageView backgroundView;
    TextView titleView, messageView;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_alert);
        instance = this;

        Bundle bundle = getIntent().getExtras();
        // With the -1 default, no result is set unless the caller explicitly passes 9.
        resultCode = bundle.getInt("resultCode", -1);
        String dialogBoxMessage = bundle.getString("message");
        String dialogBoxTitle = bundle.getString("title");
        backgroundView = (ImageView) findViewById(R.id.backgroundImageView);
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(dialogBoxTitle);
        messageView = (TextView) findViewById(R.id.messageText);
        messageView.setText(dialogBoxMessage);

        // Starts the fade-in from a 10 ms post instead of directly, so it runs after onCreate has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundView.animate().alpha(1).setDuration(200);
            }
        }, 10);

        Button okButton = (Button) findViewById(R.id.button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundView.animate().alpha(0).setDuration(200);
                // Waits as long as the 200 ms fade-out so the activity finishes once the animation
                // completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 9) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("buttonPassed", 2);
                            intent.putExtras(bundle);
                            setResult(resultCode, intent);
                        }
                        finish();
                    }
                }, 200);
            }
        });
    }
}
