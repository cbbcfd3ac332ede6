/*
 * Shows a scrollable help page whose background image fades in shortly after start. The close
 * button fades the image out over 200 ms and then finishes with no result. Back uses the default
 * behaviour and closes the activity at once.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class HelpActivity extends Activity {

    ImageView backgroundImage;
    Point screenSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        backgroundImage = (ImageView)findViewById(R.id.backgroundImageView);
        Handler fadeHandler = new Handler();
        // The 10 ms delay starts the fade-in after the first layout pass.
        fadeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImage.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);
        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        // The screen size, density and scroll view parameters are read here, but nothing in this
        // class uses them afterwards.
        float screenDensity = getResources().getDisplayMetrics().density;
        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView);
        LinearLayout.LayoutParams scrollViewLp = (LinearLayout.LayoutParams)scrollView.getLayoutParams();
        Button button = (Button)findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes only after the 200 ms fade has run.
                backgroundImage.animate().alpha(0.0f).setDuration(200);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            }
        });
    }
}
