/*
 * A variant of the promotional dialog whose background image and target package come from
 * elsewhere in the app. The image is the static HomeActivity.promoBitmap when that is set. The
 * package name is read from the "enter" preferences under "newGamePackageName", with a fixed
 * default when the key is absent. Back and the later button return result code 8 with buttonPassed
 * 1, and play now returns 8 with buttonPassed 2. Nothing is launched here, and outside taps do not
 * dismiss it.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomAdActivityRemote extends Activity {

    RelativeLayout exitContainer;
    TextView messageText;
    Point screenSize;
    float screenDensity;
    ImageView backgroundImage;
    int preferredHeight = 300;
    final String logTag = "GameDebug";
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
        setContentView(R.layout.activity_custom_ad_remote);
        setFinishOnTouchOutside(false);
        Bundle bundle = getIntent().getExtras();
        String message = bundle.getString("message");
        messageText = (TextView)findViewById(R.id.freeCoinText);
        messageText.setText(message);
        exitContainer = (RelativeLayout)findViewById(R.id.exitBgContainer);
        backgroundImage = (ImageView)findViewById(R.id.imgBg);
        // If promoBitmap is null the layout's own image for imgBg stays.
        if(HomeActivity.promoBitmap != null)
            backgroundImage.setImageBitmap(HomeActivity.promoBitmap);
        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        screenDensity = getResources().getDisplayMetrics().density;
        Button playNowButton = (Button)findViewById(R.id.button);

        SharedPreferences settings = getSharedPreferences("enter", MODE_PRIVATE);
        // The default applies only when the key was never stored.
        String pkgName = settings.getString("newGamePackageName", "com.example.twentynine");

        PackageManager pm = getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(pkgName);

        // Only the button's look depends on whether the package is installed; its click result is
        // 2 either way.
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
        // The later button returns the same result as Back.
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

    void dismiss() {
      finish();
    }
}
