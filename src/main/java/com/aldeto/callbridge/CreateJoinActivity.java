/*
 * Sets up the screen where a player types a name and chooses to create or join a game, for either
 * Bluetooth or online play. onCreate reads the play mode from the launching intent, sizes and
 * loads a banner ad, and restores the saved name. For Bluetooth play it checks location
 * permission, asking through CommonAlertActivity whose result comes back to onActivityResult. The
 * create and join buttons save the typed name, start the next activity with playingMode and
 * playerMode extras, and then finish this one after a short delay.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CreateJoinActivity extends Activity {

    final int maxMode = 3;
    final int minMode = 1;
    /**
     * Character codes that buildPackageName joins into a string; Bluetooth permission prompts and
     * redirects run only when that string equals the running package name.
     */
    private int[] packageNameCodes = {99, 111, 109, 46, 107, 97, 109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105, 100, 103, 101};
    final int defaultMode = 1;
    LinearLayout adContainer;
    TextView  titleLabel1,titleLabel2, nameLabel;
    EditText nameEdit;
    String playerName = "";
    String randomPlayerName = "";
    final String logTag = "GameDebug";
    final int bluetoothMode = 2;
    final int onlineMode = 3;
    final int hostRole = 1;
    final int joinRole = 2;
    /**
     * Holds the mode constant as an initial value; onCreate always overwrites it with the intent
     * extra, and values other than 2 or 3 leave both action buttons inert.
     */
    int playingMode = bluetoothMode;
    int defaultPlayerMode = hostRole;

    public CreateJoinActivity() {
        super();
    }

    // Builds the expected package name from its character codes.
    private String buildPackageName() {
        String name = "";
        int[] codes = this.packageNameCodes;
        int length = codes.length;
        // Each code is cast to a char and appended in order, so the result has exactly as many
        // characters as the array has entries.
        for(int i = 0; i < length; ++i) {
            int code = codes[i];
            name = name + Character.toString((char)code);
        }

        return name;
    }

    /**
     * Handles the return from CommonAlertActivity and ignores its result code; the request code
     * says which alert was shown, 1 from onCreate and 0 from the create and join buttons.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(this.getPackageName().equals(this.buildPackageName())) {
            if(requestCode == 1) {
                // When a rationale is due, the request was refused before, so the user is sent to
                // this app's system settings page; otherwise checkLocationPermission decides
                // whether to ask again.
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    i.setData(Uri.parse("package:" + this.getPackageName()));
                    this.startActivity(i);
                } else {
                    this.checkLocationPermission();
                }
            }

            // The button alert always leads to the settings page, whatever the user tapped.
            if(requestCode == 0) {
                Intent i1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                i1.setData(Uri.parse("package:" + this.getPackageName()));
                this.startActivity(i1);
            }
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        int adHeight;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_create_join);


        this.nameLabel = (TextView) this.findViewById(R.id.nameText);
        this.titleLabel1 = (TextView) this.findViewById(R.id.titleText1);
        this.titleLabel2 = (TextView) this.findViewById(R.id.titleText2);
        this.nameEdit = (EditText) this.findViewById(R.id.nameTextEdit);

        final Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, which matches neither mode branch in this
        // class.
        this.playingMode = bundle.getInt("playingMode");

        if(this.playingMode == 2) {
            this.titleLabel1.setText("BLUETOOTH");
            this.titleLabel2.setText("MULTIPLAYER");
        }

        // A nonzero result means the permission is not granted; alert request code 1 routes the
        // reply to the rationale branch of onActivityResult.
        if(this.playingMode == 2 && this.getPackageName().equals(this.buildPackageName()) && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            this.showAlertDialog("Permission Required", "For playing bluetooth, You must allow Device Location Permission.", 1);
        }

        this.adContainer = (LinearLayout) this.findViewById(R.id.adContainer);
        Display display = this.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Example: a 1920 px tall screen at density 3.0 is 640 dp, which is not under 400 but is
        // under 720, so the container gets 50 × 3 = 150 px; a 1080 px screen at 3.0 is 360 dp and
        // gets 32 × 3 = 96 px.
        float screenDensity = this.getResources().getDisplayMetrics().density;
        // Ad container height follows the screen height in dp.
        if(((float)screenSize.y / screenDensity) < 400.0F) {
            adHeight = (int)(32.0F * screenDensity);
            FlurryAgent.logEvent("screen size Small");
        } else if(((float)screenSize.y / screenDensity) < 720.0F) {
            FlurryAgent.logEvent("screen size large");
            adHeight = (int)(50.0F * screenDensity);
        } else {
            FlurryAgent.logEvent("screen size very large");
            adHeight = (int)(90.0F * screenDensity);
        }

        // The container height is set before the ad view is added, so the banner takes the size
        // picked above.
        this.adContainer.getLayoutParams().height = adHeight;
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The ad unit id string comes from NativeCaller.abc(3) and is not a literal here.
        String adId = NativeCaller.abc(3);
        adView.setAdUnitId(adId);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        // Requests from the listed device ids get test ads instead of live ones.
        adRequest.addTestDevice("102B46F982C567331E8493ABB5CC86CA");
        adRequest.addTestDevice("071BC503D97942405C8ECF4DA131527A");
        adRequest.addTestDevice("4C96FF4DC9245651A5765B69643028C5");
        adRequest.addTestDevice("95F5ED35F0EEDC25B55B2185742214B8");
        adRequest.addTestDevice("4F4398BA1BD2DA6E1055ED742774D132");
        adRequest.addTestDevice("2DDFCF8CA69FF0F44F5ABC430C6D478E");
        adRequest.addTestDevice("F54DE269D286CE36D14B9932BF5273DA");
        adRequest.addTestDevice("237AED3806528999627DF15068BBA475");
        adRequest.addTestDevice("5E5FDE3CF5B1087161004276B4649E47");

        AdRequest adRequest1 = adRequest.build();
        adView.loadAd(adRequest1);
        // -1 is MATCH_PARENT for both sides, so the banner fills the container sized above.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        this.adContainer.addView(adView, lp);
        this.loadPreferences();
        // The saved name shows only when it differs from the saved random name; when neither was
        // ever saved both are empty, so the field stays blank.
        if(!this.playerName.equals(this.randomPlayerName)) {
            this.nameEdit.setText(this.playerName);
        }

        // Puts the cursor after any restored text.
        this.nameEdit.setSelection(this.nameEdit.getText().length());
        this.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The ad is removed while the name field has focus and shown again when focus
                // leaves.
                if(hasFocus) {
                    Log.d("GameDebug", "got focus:");
                    CreateJoinActivity.this.adContainer.setVisibility(View.GONE);
                } else {
                    Log.d("GameDebug", "lost focus");
                    CreateJoinActivity.this.adContainer.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * The result code doubles as the request code, and CommonAlertActivity also gets it as an
     * extra, so onActivityResult can tell the alerts apart.
     */
    void showAlertDialog(String title, String message, int resultCode) {
        Intent intent = new Intent(this, CommonAlertActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("resultCode", resultCode);
        this.startActivityForResult(intent, resultCode);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it returns false, and it
     * asks the system only while no rationale is due; once one is due it asks nothing, and
     * onActivityResult opens settings instead.
     */
    boolean checkLocationPermission() {
        boolean status;
        if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            status = false;
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 1);
            }
        } else {
            status = true;
        }

        return status;
    }

    /**
     * Every key release copies the field into playerName and writes it to preferences. Key code 32
     * only adds a log line and then falls through to the default handling.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        this.updatePlayerName();
        Log.d("GameDebug", "onKeyUp");
        boolean b;
        switch(keyCode) {
            case 32:
                Log.d("GameDebug", "KEYCODE_D");
            default:
                b = super.onKeyUp(keyCode, event);
        }

        return b;
    }

    /**
     * Only reads both names; nothing in this class writes randomPlayerName.
     */
    void loadPreferences() {
        // Both names default to empty when never saved.
        SharedPreferences settings = this.getSharedPreferences("enter", MODE_PRIVATE);
        this.playerName = settings.getString("playerName", "");
        this.randomPlayerName = settings.getString("randomPlayerName", "");
        Log.d("GameDebug", "playerName:" + this.playerName);
    }

    void updatePlayerName() {
        this.playerName = this.nameEdit.getText().toString();
        this.savePlayerName();
    }

    /**
     * commit writes the preferences file at once on the calling thread, and this runs on every key
     * release.
     */
    void savePlayerName() {
        SharedPreferences settings = this.getSharedPreferences("enter", MODE_PRIVATE);
        Log.d("GameDebug", "playerName:" + this.playerName);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("playerName", this.playerName);
        editor.commit();
    }

    /**
     * Finishes with no result and nothing saved beyond what key releases have already stored.
     */
    public void backBtnClicked(View view) {
        this.finish();
    }

    public void createBtnClicked(View view) {
        // Online mode saves the typed name before leaving. playerMode 1 marks the host.
        if(this.playingMode == 3) {
            this.updatePlayerName();
            Intent intent = new Intent(this, TableSelectActivity.class);
            intent.putExtra("playingMode", this.playingMode);
            intent.putExtra("playerMode", 1);
            this.startActivity(intent);
            this.finishDelayed();
        } else if(this.playingMode == 2) {
            if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0 && this.getPackageName().equals(this.buildPackageName())) {
                this.showAlertDialog("Permission Required", "Go to Device Setting -> Installed apps -> CallBridge -> App permissions and please allow Location Permission.", 0);
                this.checkLocationPermission();
            } else {
                this.updatePlayerName();
                Intent intent1 = new Intent(this, TableSelectActivity.class);
                intent1.putExtra("playingMode", this.playingMode);
                intent1.putExtra("playerMode", 1);
                this.startActivity(intent1);
                this.finishDelayed();
            }
        }

    }

    /**
     * Same as createBtnClicked but with playerMode 2. Online joins go to TableSelectActivity,
     * while Bluetooth joins go to OnlineActivity.
     */
    public void joinBtnClicked(View view) {
        if(this.playingMode == 3) {
            this.updatePlayerName();
            Intent intent = new Intent(this, TableSelectActivity.class);
            intent.putExtra("playingMode", this.playingMode);
            intent.putExtra("playerMode", 2);
            this.startActivity(intent);
            this.finishDelayed();
        } else if(this.playingMode == 2) {
            if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0 && this.getPackageName().equals(this.buildPackageName())) {
                this.showAlertDialog("Permission Required", "Go to Device Setting -> Installed apps -> CallBridge -> App permissions and please allow Location Permission.", 0);
                this.checkLocationPermission();
            } else {
                this.updatePlayerName();
                Intent intent1 = new Intent(this, OnlineActivity.class);
                intent1.putExtra("playingMode", this.playingMode);
                intent1.putExtra("playerMode", 2);
                this.startActivity(intent1);
                this.finishDelayed();
            }
        }

    }

    /**
     * Finishes 100 ms later through a main-thread Handler, so the activity just started is
     * launched before this one closes.
     */
    void finishDelayed() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                CreateJoinActivity.this.finish();
            }
        }, 100L);
    }
}
