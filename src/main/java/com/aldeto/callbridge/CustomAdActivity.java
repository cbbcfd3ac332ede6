/*
 * Shows a promotional message passed in the "message" extra, with a play-now button and a later
 * button. Each way out, including Back, sets result code 8 with a "buttonPassed" extra: 2 for play
 * now, 1 for later or Back. The activity launches nothing itself, so the caller acts on the
 * returned value. The play-now button gets the play_now background only when the system has a
 * launch intent for one fixed package name.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomAdActivity extends Activity {

    RelativeLayout exitContainer;
    TextView messageText;
    Point screenSize;
    float screenDensity;
    int preferredHeight = 300;

    /**
     * Back counts as "later" and returns buttonPassed 1.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("buttonPassed", 1);
        intent.putExtras(bundle);
        setResult(8, intent);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ad);
        // Taps outside the window do not close it, so every exit sets a result.
        setFinishOnTouchOutside(false);
        Bundle bundle = getIntent().getExtras();
        String message = bundle.getString("message");
        messageText = (TextView)findViewById(R.id.freeCoinText);
        messageText.setText(message);
        exitContainer = (RelativeLayout)findViewById(R.id.exitBgContainer);
        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        screenDensity = getResources().getDisplayMetrics().density;
        Button playNowButton = (Button)findViewById(R.id.button);
        PackageManager pm = getPackageManager();
        // A null launch intent means nothing is installed under that package, and the button keeps
        // its layout background.
        Intent intent = pm.getLaunchIntentForPackage("com.example.twentynine");
        if(intent != null)
            playNowButton.setBackgroundResource(R.drawable.play_now);
        playNowButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("buttonPassed", 2);
                intent.putExtras(bundle);
                setResult(8, intent);
                dismiss();
            }
        });
        Button laterButton = (Button)findViewById(R.id.button1);
        laterButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("buttonPassed", 1);
                intent.putExtras(bundle);
                setResult(8, intent);
                dismiss();
            }
        });
    }

    /**
     * Each exit path ends here after setting its result.
     */
    void dismiss() {
      finish();
    }
}
