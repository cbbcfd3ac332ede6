/*
 * Shows help text from the bundled asset help1.html in a WebView with a transparent background,
 * over an image that fades in after 10 ms. The close button and Back both fade the image out over
 * 200 ms and then finish, so neither closes the screen at once. No result is set.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

public class HelpActivity_29 extends Activity {

    ImageView backgroundImage;

    /**
     * Overrides the default so Back plays the same fade as the close button instead of finishing
     * immediately.
     */
    @Override
    public void onBackPressed() {
        backgroundImage.animate().alpha(0.0f).setDuration(200);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_29);
        backgroundImage = (ImageView)findViewById(R.id.backgroundImageView);
        Handler fadeHandler = new Handler();
        fadeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImage.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);
        WebView webView= (WebView)findViewById(R.id.webView);
        // A transparent WebView lets the faded background image show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadUrl("file:///android_asset/help1.html");
        Button button = (Button)findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
