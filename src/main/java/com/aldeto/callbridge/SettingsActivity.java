/*
 * Lets the user edit sound, vibration, call-hint and game-length settings stored in the "enter"
 * shared preferences. onCreate hides the game-length and vibration sections according to the
 * showGameLength and showVibration extras, then loads the stored values into the check boxes and
 * radio group and keeps copies in fields. The Done button compares each control with its copy,
 * logs a Flurry event for each change, writes every value back with commit, then fades out and
 * finishes with result code 2 after 200 ms.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.flurry.android.FlurryAgent;

public class SettingsActivity extends Activity {
    ImageView backgroundImageView;
    CheckBox soundCheckBox,callHintCheckBox, vibrateCheckBox;

    RadioGroup gameLengthGroup;
    RadioButton gameLength30Button , gameLength50Button, gameLength70Button;
    /**
     * Only 30, 50 or 70 is ever written back on save.
     */
    int gameLength;

    /**
     * Values as loaded at open and refreshed on save, used to detect which settings changed.
     */
    boolean soundOn,vibrateOn,callHintOn;
    @Override
    public void onBackPressed()
    {
        // back button is disabled; the Done button closes the settings
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setFinishOnTouchOutside(false);
        backgroundImageView = (ImageView)findViewById(R.id.backgroundImageView);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                backgroundImageView.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);


        Bundle extras = getIntent().getExtras();
        // showGameLength defaults to true and showVibration to false, so the vibration row shows
        // only when the caller asks for it.
        boolean showGameLength = extras.getBoolean("showGameLength",true);
        boolean showVibration = extras.getBoolean("showVibration",false);
        if(!showGameLength)
        {
            LinearLayout gameLengthView = (LinearLayout) findViewById(R.id.gameLengthView);
            gameLengthView.setVisibility(View.GONE);

            LinearLayout gameLengthRadioView = (LinearLayout) findViewById(R.id.gameLengthRadioView);
            gameLengthRadioView.setVisibility(View.GONE);
        }
        if(!showVibration)
        {
            LinearLayout vibrationView = (LinearLayout) findViewById(R.id.vibrationView);
            vibrationView.setVisibility(View.GONE);
        }

        soundCheckBox = (CheckBox) findViewById(R.id.checkBox);

        callHintCheckBox = (CheckBox) findViewById(R.id.checkBox2);

        vibrateCheckBox = (CheckBox) findViewById(R.id.checkBox3);

        gameLengthGroup = (RadioGroup)findViewById(R.id.radioGroup);
        gameLength30Button = (RadioButton)findViewById(R.id.radioButton);
        gameLength50Button = (RadioButton)findViewById(R.id.radioButton2);
        gameLength70Button = (RadioButton)findViewById(R.id.radioButton3);

        // Each flag defaults to true and the game length to 30 when nothing has been stored yet.
        SharedPreferences settings = getSharedPreferences("enter", MODE_PRIVATE);
        soundOn = settings.getBoolean("isSoundOn", true);
        soundCheckBox.setChecked(soundOn);

        vibrateOn = settings.getBoolean("isVibrateOn", true);
        vibrateCheckBox.setChecked(vibrateOn);

        callHintOn = settings.getBoolean("isCallHintOn", true);
        callHintCheckBox.setChecked(callHintOn);

        gameLength = settings.getInt("gameLength",30);

        // Any stored value other than 30 or 50, for example 13, selects the 70 button.
        if(gameLength == 30)
            gameLengthGroup.check(R.id.radioButton);
        else if(gameLength == 50)
            gameLengthGroup.check(R.id.radioButton2);
        else
            gameLengthGroup.check(R.id.radioButton3);


        Button button = (Button)findViewById(R.id.button);
        button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {


                SharedPreferences settings = getSharedPreferences("enter", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                // Each logEvent call fires only when a value differs from the one loaded at open.
                if(soundOn != soundCheckBox.isChecked())
                    FlurryAgent.logEvent("Setting Sound Changed");

                editor.putBoolean("isSoundOn", soundCheckBox.isChecked());
                soundOn = soundCheckBox.isChecked();

                if(vibrateOn != vibrateCheckBox.isChecked())
                    FlurryAgent.logEvent("Setting Vibrate Changed");

                editor.putBoolean("isVibrateOn", vibrateCheckBox.isChecked());
                vibrateOn = vibrateCheckBox.isChecked();


                if(callHintOn != callHintCheckBox.isChecked())
                    FlurryAgent.logEvent("Setting CallHint Changed");

                editor.putBoolean("isCallHintOn", callHintCheckBox.isChecked());
                callHintOn = callHintCheckBox.isChecked();



                // One button of the group is checked, so the final else covers the 70 button; a
                // change logs one event naming the new length.
                if(gameLength30Button.isChecked()) {
                    if(gameLength != 30)
                        FlurryAgent.logEvent("Setting  gameLength Changed to: 30");
                    gameLength = 30;
                    editor.putInt("gameLength",30);
                }
                else if(gameLength50Button.isChecked()) {
                    if(gameLength != 50)
                        FlurryAgent.logEvent("Setting  gameLength Changed to: 50");
                    gameLength = 50;
                    editor.putInt("gameLength",50);
                }
                else
                {
                    if(gameLength != 70)
                        FlurryAgent.logEvent("Setting  gameLength Changed to: 70");
                    gameLength = 70;
                    editor.putInt("gameLength",70);
                }

                // commit writes synchronously before the fade starts, so the values are saved even
                // if the activity goes away during the 200 ms delay.
                editor.commit();

                backgroundImageView.animate().alpha(0.0f).setDuration(200);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();

                        // Result code 2 with an empty intent tells the caller the settings screen
                        // closed.
                        setResult(2,intent);
                        finish();
                    }
                }, 200);

            }
        });
    }
}
