/*
 * Home screen of a card game. Startup passes a native check and a package-name match, loads cached
 * settings from the "enter" SharedPreferences, then refreshes them from Firebase Remote Config and
 * rebuilds the mode buttons from the resulting flags. Each mode button starts a game activity with
 * a "playingMode" extra; the online and private modes first require a network, Play Services and
 * the Play Games app. Ads are a banner sized to screen height, an interstitial that is reloaded
 * after every close, and a rewarded video, all throttled through the shared adShowAllowed
 * cooldown. onActivityResult routes results from sign-in, rating and promo dialogs, and
 * ImageLoadTask downloads a promo image that is cached as Base64 PNG keyed by its URL.
 */
package com.aldeto.callbridge;

import a.a.a.b_2;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

/**
 * Most fields mirror Remote Config keys. Their values come from three layers, applied in order:
 * the initializers here, then loadPreferences, then a successful fetch in loadRemoteConfig, which
 * also writes them back through savePreferences.
 */
public class HomeActivity extends AppCompatActivity {

    static {
        // Runs when the class is loaded, before onCreate calls NativeCaller.b() and
        // NativeCaller.abc(). If the library cannot be loaded, the class fails with
        // UnsatisfiedLinkError and no instance can be created.
        System.loadLibrary("native-lib");
    }

    /**
     * Latest promo image, taken either from the preference cache in loadPromoImage or from a fresh
     * download in ImageLoadTask.onBitmapLoaded.
     */
    static Bitmap promoBitmap;
    //ui elements
    public static boolean adShowAllowed = true;
    // Cleared by OnlineActivity when it leaves a table for good.
    public static boolean onlineGameRunning;
    /**
     * updateButtonVisibility reassigns these to either the grid buttons (ids without a suffix) or
     * the vertical-list buttons (ids ending in "1"), depending on how many modes are enabled.
     */
    ImageButton bluetoothButton, privateRoomButton, onlineButton, offlineButton, twentyNineButton;
    InterstitialAd interstitialAd;
    EditText playerNameEdit;
    RelativeLayout userProfileContainer;
    LinearLayout adContainer;
    RelativeLayout noInternetView;
    /**
     * Pixels per dp. hideNoInternetMessage uses it to turn 50 dp into a pixel offset.
     */
    float screenDensity;
    // google signin constants
    final int signInRequestCode = 9003;
    /**
     * Created in startGoogleSignIn only when ensurePlayGamesInstalled finds Play Games missing.
     */
    GoogleSignInClient googleSignInClient = null;
    /**
     * Request code passed to every Play Services error dialog in checkPlayServices.
     */
    final int playServicesRequestCode = 10005;
    final String playGamesPackage = "com.google.android.play.games";
    /**
     * Seeded with the current time. onlineBtnClicked uses it only to pick a room size when
     * noOfPlayer is 4.
     */
    Random random = new Random(System.currentTimeMillis());

    //playingModes
    final int playingModeOffline = 0;
    final int playingModeOnline = 1;
    /**
     * Sent as the "playingMode" extra: offline 0, online 1, Bluetooth 2. privateBtnClicked sends
     * the literal 3 instead of a field.
     */
    final int playingModeBluetooth = 2;
    final int playingModePrivate = 1;
    /**
     * When true, or when noOfPlayer is 5, the online button opens TableSelectActivity instead of
     * joining a room directly.
     */
    boolean showTableSelect = false;

    /**
     * Together with isOfflineOn29, controls whether the twenty-nine button is visible in grid
     * mode. twentyNineBtnClicked falls back to the promo dialog only when this is true.
     */
    boolean showCustomAd = true;
    /**
     * When true and a promo URL is set, updateButtonVisibility calls loadPromoImage. Otherwise the
     * remote promo button is hidden.
     */
    boolean showNewGameButton = false;
    String newGamePromoBgUrl = "https://ibin.co/4ZL0vO3bFRVR.jpg";
    String newGamePackageName = "com.example.twentynine";
    boolean isBlueToothOn = true;
    boolean isPrivateTableOn = false;
    boolean isOnlineOn = false;
    boolean isOfflineOn = true;
    boolean isOfflineOn29 = true;
    /**
     * The values from here to userAutoPlayLimit are saved and logged but not read elsewhere in
     * this class.
     */
    int onlineGameLength = 15;
    int privateTableGameLength = 15;
    int blueToothGameLength = 15;
    int playingTimeDelay = 10;
    int playingWaitingTimeDelay = 40;
    int userUnresponsiveCountLimit = 2;
    int userKickOutLimit = 3;
    int userAutoPlayLimit = 10;
    /**
     * Set by every button that starts a game. onResume clears it and shows an interstitial, so an
     * ad follows the return from a game.
     */
    boolean gameLaunched = false;
    /**
     * Set only by the rewarded listener and not cleared anywhere in this class. Once true,
     * privateBtnClicked shows interstitials instead of rewarded videos.
     */
    boolean rewardEarned = false;

    /**
     * Tracks whether the name field has focus. tickBtnClicked toggles the soft keyboard only while
     * this is false, and onKeyUp resets it to true.
     */
    boolean keyboardHidden = true;
    final int rateRequestCode = 1;
    final int customAdRequestCode = 2;
    /**
     * onActivityResult checks this value (3) to read the "showKickedOutAlert" extra from a
     * returning activity.
     */
    final int customRemoteAdRequestCode = 3;
    final String logTag = "GameDebug";
    final int buttonPassedNone = 0;
    /**
     * Values of the "buttonPassed" result extra from the rate and promo dialogs. Only
     * buttonPassedSecond counts as the confirming choice; any other value is logged as "Later".
     */
    final int buttonPassedFirst = 1;
    final int buttonPassedSecond = 2;
    final int buttonPassedThird = 3;
    /**
     * Set from the "minOnlinePlayer" config key. It picks the online route: 5 opens table
     * selection, 4 picks a random size from 1 to 3, and any other value is used as the room size.
     */
    int noOfPlayer = 3;
    // ad code
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Only onRewarded(RewardItem) changes state; the closed callback has no effect whether or not a reward
     * was earned.
     */
    private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Only logs the event; nothing in this class waits on it.
            Log.d(logTag, "onRewarded Video Ad Loaded");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // The empty reward check below does nothing, so closing behaves the same with or
            // without a reward.
            Log.d(logTag, "onRewardedVideoAdClosed");
            if (!rewardEarned) {
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Stays true for the rest of this instance's life and switches the private-table flow
            // to interstitials.
            rewardEarned = true;
            Log.d(logTag, "onRewarded");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }
    };

    /**
     * Assigned only after the package check in onCreate passes; loadRemoteConfig relies on it
     * being set.
     */
    FirebaseRemoteConfig remoteConfig;
    /**
     * rateUsBtnClicked starts RateActivity with the literal 6, which matches rateUsRequestCode
     * here.
     */
    final int rateUsRequestCode = 6, twentyNinePromoRequestCode = 8, remotePromoRequestCode = 9;
    boolean isFirstTimePlaying = true;
    /**
     * True only on the first run, from loadPreferences. While offline and before a successful
     * fetch, it makes loadRemoteConfig show an alert instead of fetching.
     */
    boolean showNoInternetAlert = false;
    /**
     * Recreated by each onResume call and unregistered in onPause, so at most one instance is
     * registered while the activity is in the foreground.
     */
    BroadcastReceiver networkReceiver;
    /**
     * Set after the first successful fetch. From then on, connectivity changes no longer trigger a
     * refetch.
     */
    boolean remoteConfigLoaded = false;
    String playerName = "";
    /**
     * Three-letter name generated on the first run. If the saved playerName still equals it,
     * onCreate leaves the name field empty, so the generated name acts as a hidden default.
     */
    String randomPlayerName = "";
    /**
     * Shown by ensurePlayGamesInstalled just before Google sign-in starts, and cancelled in
     * onActivityResult when the sign-in result arrives.
     */
    b_2 alertDialog;
    /**
     * Shared handler used to hide the no-internet banner. Other delayed tasks in this class create
     * their own Handler on the main thread.
     */
    final Handler handler = new Handler();
    // character codes of the expected package name
    private int[] packNameChars = {99, 111, 109, 46, 107, 97, 109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105, 100, 103, 101};

    /**
     * Rebuilds the expected package name from packNameChars by appending each code as a char, and
     * prints it to standard output. onCreate, onActivityResult and the ad methods compare
     * getPackageName() with this result and return early when they differ, so a different package
     * id loses config, ads and result handling.
     */
    private String getGeneratedPackName() {
        String name = "";
        for (int i : packNameChars) {
            name = name + Character.toString((char) i);
        }
        System.out.println("debug1 GeneratedPackName:" + name);
        return name;
    }

    /**
     * Order matters. The package gate comes first, then the sign-in result is handled, then a
     * single else-if chain runs. The chain tests resultCode == 1 before any requestCode, so a
     * result carrying code 1 only re-shows the banner and skips the rate and promo branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPackageName().equals(getGeneratedPackName()) == false) {
            return;
        }
        // Sign-in is only logged here. The online or private button must be pressed again, and
        // ensurePlayGamesInstalled then repeats its package check.
        if (requestCode == signInRequestCode) {
            if (alertDialog != null)
                alertDialog.cancel();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                Log.d(logTag, "successfully signed in");
            } else {
                String message = result.getStatus().getStatusMessage();
                Log.d(logTag, "sc: " + result.getStatus().getStatusCode());
                // The status message may be null or empty, so a fixed text is used. Either way it
                // only reaches the log.
                if (message == null || message.isEmpty()) {
                    message = "there was an issue with sign in. please try again later";
                }
                Log.d(logTag, "checkSignInActivityResult:" + message);
            }
        }
        // show ad banner;
        if (resultCode == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else if (requestCode == customRemoteAdRequestCode) {
            Log.d(logTag, "requestCode == ONLINE_ACTIVITY");
            // Reads the boolean extra set by the returning activity and, if true, shows the
            // removal alert through CommonAlertActivity with request code 0.
            if (data.getExtras().getBoolean("showKickedOutAlert")) {
                showCommonAlert("Sorry", "You have been removed from the table because you were not active.", 0);

            }
        } else if (requestCode == rateUsRequestCode) {
            int buttonSelected = data.getExtras().getInt("buttonPassed");
            // On "rate now", isRatedNew1 is stored before leaving the app. The store is opened
            // with a market URI first, and the web store page is used when no app handles that
            // scheme.
            if (buttonSelected == buttonPassedSecond) {
                FlurryAgent.logEvent("Rate Now Clicked From Home");
                SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isRatedNew1", true);
                editor.commit();
                final Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
                final Intent goToMarket;
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store as a separate document and task, and keeps it out of this task's
                // history, so Back returns here.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
                }
            } else {
                FlurryAgent.logEvent("Rate Later Clicked From Home");
            }
        } else if (requestCode == remotePromoRequestCode) {
            int buttonSelected = data.getExtras().getInt("buttonPassed");
            // If the promoted package is installed, it is launched with isOpenFromOtherApp set.
            // Otherwise its store page opens, using newGamePackageName, which Remote Config may
            // have replaced.
            if (buttonSelected == buttonPassedSecond) {
                FlurryAgent.logEvent("Custom remote ad download Clicked From Home");
                Intent openPromoIntent = getPackageManager().getLaunchIntentForPackage(newGamePackageName);
                if (openPromoIntent != null) {
                    openPromoIntent.putExtra("isOpenFromOtherApp", true);
                    startActivity(openPromoIntent);
                } else {
                    final Uri uri = Uri.parse("market://details?id=" + newGamePackageName);
                    final Intent goToMarket;
                    goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + newGamePackageName)));
                    }
                }
            } else {
                FlurryAgent.logEvent("Custom remote ad Later Clicked From Home");
            }
        } else if (requestCode == twentyNinePromoRequestCode) {
            int buttonSelected = data.getExtras().getInt("buttonPassed");
            // Same flow as the remote promo branch, but with the fixed package name instead of the
            // configured one.
            if (buttonSelected == buttonPassedSecond) {
                FlurryAgent.logEvent("Custom ad download Clicked From Home");
                Intent openPromoIntent = getPackageManager().getLaunchIntentForPackage("com.example.twentynine");
                if (openPromoIntent != null) {
                    openPromoIntent.putExtra("isOpenFromOtherApp", true);
                    startActivity(openPromoIntent);
                } else {
                    final Uri uri = Uri.parse("market://details?id=com.example.twentynine");
                    final Intent goToMarket;
                    goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.example.twentynine")));
                    }
                }
            } else {
                FlurryAgent.logEvent("Custom ad Later Clicked From Home");
            }
        }
    }

    /**
     * resultCode is used as both an extra and the request code. Callers pass 0, which matches none
     * of the requestCode branches in onActivityResult.
     */
    void showCommonAlert(String title, String message, int resultCode) {
        Intent intent = new Intent(this, CommonAlertActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("resultCode", resultCode);
        startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the native check fails, onCreate returns before setContentView. The screen stays
        // empty, and no views, ads or config objects are created.
        boolean nativeCheckPassed = NativeCaller.b();
        Log.d(logTag, "NativeCaller.b()" + nativeCheckPassed);
        if (!nativeCheckPassed) return;
        // Second gate: with a different package id, the activity also stays blank.
        if (getPackageName().equals(getGeneratedPackName()) == false)
            return;
        setContentView(R.layout.activity_home);
        new FlurryAgent.Builder().build(this, "YOUR_ANALYTICS_API_KEY");
        FlurryAgent.setLogEnabled(false);
        // Logs the network country ISO code as part of the launch event name.
        FlurryAgent.logEvent("launched From NetworkCountryIso:" + ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenDensity = metrics.density;

        // Must run before updateButtonVisibility, so that the first layout uses the cached flags
        // rather than the field initializers.
        loadPreferences();

        twentyNineButton = findViewById(R.id.twentyNineBtn);
        if (getPackageName().equals(getGeneratedPackName())) {
            updateButtonVisibility();

            remoteConfig = FirebaseRemoteConfig.getInstance();
            // XML defaults apply until a fetch is activated. The fetch is delayed 500 ms and
            // repeated by the network receiver until it succeeds.
            remoteConfig.setDefaults(R.xml.firebasedata);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRemoteConfig();
                }
            }, 500);
        }

        Log.d(logTag, "playerName:" + playerName);
        noInternetView = findViewById(R.id.noInternetView);
        userProfileContainer = findViewById(R.id.userProfileContainer);
        playerNameEdit = findViewById(R.id.editText);
        // A name equal to the generated random name is not shown, so the field stays empty until
        // the user types one.
        if (!playerName.equals(randomPlayerName)) {
            playerNameEdit.setText(playerName);
        }

        // The cursor is put at the end, focus is cleared and the window is told to keep the
        // keyboard hidden, so the name field does not open the keyboard at start.
        playerNameEdit.setSelection(playerNameEdit.getText().length());
        playerNameEdit.clearFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // Keeps keyboardHidden in step with focus. tickBtnClicked uses it to decide whether to
        // close the keyboard.
        playerNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d(logTag, "got focus:");
                    keyboardHidden = false;
                } else {
                    Log.d(logTag, "lost focus");
                    keyboardHidden = true;
                }
            }
        });
        adContainer = findViewById(R.id.adContainer);
        Display display = getWindowManager().getDefaultDisplay();

        Point mainViewSize = new Point();
        display.getSize(mainViewSize);
        float density = metrics.density;
        int adLayoutHeight;
        // The banner height follows screen height in dp: under 400 gives 32 dp, under 720 gives 50
        // dp, otherwise 90 dp. For example, 1920 px at density 3 is 640 dp, which gives 50 dp, or
        // 150 px.
        if (mainViewSize.y / density < 400) {
            adLayoutHeight = (int) (32 * density);
        } else if (mainViewSize.y / density < 720) {
            adLayoutHeight = (int) (50 * density);
        } else {
            adLayoutHeight = (int) (90 * density);
        }
        Log.d(logTag, "mainViewSize.y" + mainViewSize.y + "fdensity:" + density);
        // The twenty-nine button is lifted above the banner plus a margin: 30 dp on screens taller
        // than 620 dp, otherwise 15 dp. In the 640 dp example, it moves by -150 - 90 = -240 px.
        if (mainViewSize.y / density > 620) {
            twentyNineButton.setTranslationY(-adLayoutHeight - density * 30f);
        } else {
            twentyNineButton.setTranslationY(-adLayoutHeight - density * 15f);
        }

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Changes the existing params object in place, before the AdView is added, so the first
        // layout already uses the computed height.
        layoutParams.height = adLayoutHeight;
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Banner and interstitial unit ids come from the native library by index, 0 and 1.
        adView.setAdUnitId(NativeCaller.abc(0));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The same nine addTestDevice(...) calls are repeated in loadInterstitialAd; keep both lists in step.
        adRequestBuilder.addTestDevice("10C425F21B71DAE83CEA8EA1EDD922B0");
        adRequestBuilder.addTestDevice("076FBCD3DD10050B61088B9289724A7F");
        adRequestBuilder.addTestDevice("4CAEFA43CEF0D9D6F6669D6B10519D08");
        adRequestBuilder.addTestDevice("95FDFBCF649DECE9B0145D859B709BEF");
        adRequestBuilder.addTestDevice("4F85495DDCF719834D0BC932C747DD7E");
        adRequestBuilder.addTestDevice("2D546542C62C0CDCCFB05421CE4BDBBF");
        adRequestBuilder.addTestDevice("F5AF91D447DE552960DE225C375CADA4");
        adRequestBuilder.addTestDevice("237AED3806528999627DF15068BBA475");
        adRequestBuilder.addTestDevice("5EACB6CDA4E0E0649F8A61699A0D91BF");
        adView.loadAd(adRequestBuilder.build());
        LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        adContainer.addView(adView, adLayoutParams);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(NativeCaller.abc(1));
        // Reloading on close keeps an interstitial ready for the next showInterstitial call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
        // Attaches the rewarded listener; the same rewarded instance is later used by
        // showRewardedAd.
        loadRewardedAd(this);
    }

    /**
     * Builds a new receiver for connectivity broadcasts. This broadcast is sticky, so registering
     * also delivers the current state at once. Each onResume therefore retries the config fetch
     * while online and not yet loaded.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(logTag, "Network connectivity change");
                if (intent.getExtras() != null) {
                    NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // Connecting also counts here, which differs from isNetworkAvailable. The
                    // fetch is delayed 500 ms, by which point the connection may have finished.
                    if (ni != null && ni.isConnectedOrConnecting()) {
                        Log.i(logTag, "Network " + ni.getTypeName() + " connected");
                        if (!remoteConfigLoaded) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadRemoteConfig();
                                }
                            }, 500);

                        }
                    } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                        Log.d(logTag, "There's no network connectivity");
                    }
                }
            }
        };
        if (networkReceiver != null)
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void loadRemoteConfig() {
        // All three conditions must hold to show the alert instead of fetching. Because
        // showNoInternetAlert is true only on the first run, later offline launches attempt the
        // fetch anyway.
        if (showNoInternetAlert && !isNetworkAvailable() && !remoteConfigLoaded) {
            showCommonAlert("No Internet Connection", "Please connect Internet to get all features.", 0);
        } else
            remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                remoteConfigLoaded = true;
                                // Activating makes the fetched values visible to the get calls
                                // below; without it they would still return the previous values or
                                // the XML defaults.
                                remoteConfig.activateFetched();
                                Log.d(logTag, "onlineGameLength:" + remoteConfig.getLong("onlineGameLength"));

                                Log.d(logTag, "privateTableGameLength:" + remoteConfig.getLong("privateTableGameLength"));
                                Log.d(logTag, "blueToothGameLength:" + remoteConfig.getLong("blueToothGameLength"));
                                Log.d(logTag, "playingTimeDelay:" + remoteConfig.getLong("playingTimeDelay"));
                                Log.d(logTag, "playingWaitingTimeDelay:" + remoteConfig.getLong("playingWaitingTimeDelay"));

                                Log.d(logTag, "user_unresponsive_count_limit:" + remoteConfig.getLong("user_unresponsive_count_limit"));
                                Log.d(logTag, "user_kick_out_limit:" + remoteConfig.getLong("user_kick_out_limit"));
                                Log.d(logTag, "user_auto_play_limit:" + remoteConfig.getLong("user_auto_play_limit"));
                                Log.d(logTag, "noOfFeature:" + remoteConfig.getLong("noOfFeature"));
                                Log.d(logTag, "minOnlinePlayer:" + remoteConfig.getLong("minOnlinePlayer"));
                                Log.d(logTag, "isBlueToothOn:" + remoteConfig.getBoolean("isBlueToothOn"));
                                Log.d(logTag, "isPrivateTableOn:" + remoteConfig.getBoolean("isPrivateTableOn"));
                                Log.d(logTag, "isOnlineOn:" + remoteConfig.getBoolean("isOnlineOn"));
                                Log.d(logTag, "isOfflineOn:" + remoteConfig.getBoolean("isOfflineOn"));

                                Log.d(logTag, "isOfflineOn_29:" + remoteConfig.getBoolean("isOfflineOn_29"));
                                Log.d(logTag, "showCustomAd:" + remoteConfig.getBoolean("showCustomAd"));

                                Log.d(logTag, "showNewGameButton:" + remoteConfig.getBoolean("showNewGameButton"));
                                Log.d(logTag, "newGamePromoBgUrl:" + remoteConfig.getString("newGamePromoBgUrl"));
                                Log.d(logTag, "newGamePackageName:" + remoteConfig.getString("newGamePackageName"));


                                // Long config values are cast to int, so values beyond the int
                                // range would wrap.
                                noOfPlayer = (int) remoteConfig.getLong("minOnlinePlayer");
                                isBlueToothOn = remoteConfig.getBoolean("isBlueToothOn");
                                isPrivateTableOn = remoteConfig.getBoolean("isPrivateTableOn");
                                isOnlineOn = remoteConfig.getBoolean("isOnlineOn");
                                isOfflineOn = remoteConfig.getBoolean("isOfflineOn");
                                isOfflineOn29 = remoteConfig.getBoolean("isOfflineOn_29");
                                showCustomAd = remoteConfig.getBoolean("showCustomAd");

                                showNewGameButton = remoteConfig.getBoolean("showNewGameButton");
                                newGamePromoBgUrl = remoteConfig.getString("newGamePromoBgUrl");
                                newGamePackageName = remoteConfig.getString("newGamePackageName");

                                onlineGameLength = (int) remoteConfig.getLong("onlineGameLength");
                                privateTableGameLength = (int) remoteConfig.getLong("privateTableGameLength");
                                blueToothGameLength = (int) remoteConfig.getLong("blueToothGameLength");
                                playingTimeDelay = (int) remoteConfig.getLong("playingTimeDelay");
                                playingWaitingTimeDelay = (int) remoteConfig.getLong("playingWaitingTimeDelay");
                                userUnresponsiveCountLimit = (int) remoteConfig.getLong("user_unresponsive_count_limit");
                                userKickOutLimit = (int) remoteConfig.getLong("user_kick_out_limit");
                                userAutoPlayLimit = (int) remoteConfig.getLong("user_auto_play_limit");
                                // Saving comes before the rebuild so that the next launch starts
                                // from these values, even if the activity dies before the new
                                // layout matters.
                                savePreferences();
                                updateButtonVisibility();

                            } else {
                                Log.d(logTag, "FirebaseRemoteConfig is unSuccessful");
                            }

                        }
                    }
            );
    }

    /**
     * Counts the enabled modes. With 3 or 4, the four-button grid is shown and disabled modes show
     * a coming-soon image. With fewer, the vertical list is shown and disabled modes are removed
     * with GONE. For example, with offline and online on, the list shows just those two buttons.
     */
    void updateButtonVisibility() {

        // The promo button only becomes visible once loadPromoImage or its download has a bitmap,
        // so it may appear later than the rest.
        if (showNewGameButton && newGamePromoBgUrl != null) {
            loadPromoImage();
        } else {
            ImageButton customRemoteAdBtn = findViewById(R.id.customRemoteAdBtn);
            customRemoteAdBtn.setVisibility(View.INVISIBLE);
        }
        int noOfFeature = 0;
        if (isOfflineOn) {
            noOfFeature++;
        }
        if (isOnlineOn) {
            noOfFeature++;
        }
        if (isBlueToothOn) {
            noOfFeature++;
        }
        if (isPrivateTableOn) {
            noOfFeature++;
        }
        if (noOfFeature >= 3) {
            //show multi btn list

            //hide other btn lists
            bluetoothButton = findViewById(R.id.bluetoothBtn1);
            privateRoomButton = findViewById(R.id.privateRoomBtn1);
            onlineButton = findViewById(R.id.onlineBtn1);
            offlineButton = findViewById(R.id.offlineBtn1);
            // The list buttons (suffix "1") are hidden first. The fields are then pointed at the
            // grid buttons, so the click handlers and icons apply to the grid.
            offlineButton.setVisibility(View.INVISIBLE);
            bluetoothButton.setVisibility(View.INVISIBLE);
            privateRoomButton.setVisibility(View.INVISIBLE);
            onlineButton.setVisibility(View.INVISIBLE);
            bluetoothButton = findViewById(R.id.bluetoothBtn);
            privateRoomButton = findViewById(R.id.privateRoomBtn);
            onlineButton = findViewById(R.id.onlineBtn);
            offlineButton = findViewById(R.id.offlineBtn);
            offlineButton.setVisibility(View.VISIBLE);
            bluetoothButton.setVisibility(View.VISIBLE);
            privateRoomButton.setVisibility(View.VISIBLE);
            onlineButton.setVisibility(View.VISIBLE);
            // Only grid mode touches the twenty-nine button. In list mode it keeps whatever
            // visibility it had before.
            if (showCustomAd || isOfflineOn29) {
                twentyNineButton.setVisibility(View.VISIBLE);
            } else {
                twentyNineButton.setVisibility(View.GONE);
            }
            if (!isBlueToothOn) {
                bluetoothButton.setImageResource(R.drawable.coming_soon);
            } else {
                bluetoothButton.setImageResource(R.drawable.home_bluetooth);
            }
            if (!isPrivateTableOn) {
                privateRoomButton.setImageResource(R.drawable.coming_soon);
            } else {
                privateRoomButton.setImageResource(R.drawable.home_private_table);
            }
            if (!isOnlineOn) {
                onlineButton.setImageResource(R.drawable.coming_soon);
            } else {
                onlineButton.setImageResource(R.drawable.home_online);
            }
            if (!isOfflineOn) {
                offlineButton.setImageResource(R.drawable.coming_soon);
            } else {
                offlineButton.setImageResource(R.drawable.home_offline);
            }

        } else {
            //hide multi btn list
            // show other btn lists
            bluetoothButton = findViewById(R.id.bluetoothBtn);

            privateRoomButton = findViewById(R.id.privateRoomBtn);
            onlineButton = findViewById(R.id.onlineBtn);
            offlineButton = findViewById(R.id.offlineBtn);
            // The grid buttons are hidden as INVISIBLE, so they still take up their layout space.
            offlineButton.setVisibility(View.INVISIBLE);
            bluetoothButton.setVisibility(View.INVISIBLE);
            privateRoomButton.setVisibility(View.INVISIBLE);
            onlineButton.setVisibility(View.INVISIBLE);

            ((LinearLayout) findViewById(R.id.verticalBtnContainer)).setVisibility(View.VISIBLE);
            bluetoothButton = findViewById(R.id.bluetoothBtn1);
            privateRoomButton = findViewById(R.id.privateRoomBtn1);
            onlineButton = findViewById(R.id.onlineBtn1);
            offlineButton = findViewById(R.id.offlineBtn1);

            // In list mode, a disabled mode is removed, and an enabled one gets its normal icon
            // back, in case an earlier grid pass left a coming-soon image.
            if (!isBlueToothOn) {
                bluetoothButton.setVisibility(View.GONE);
            } else {
                bluetoothButton.setVisibility(View.VISIBLE);
                bluetoothButton.setImageResource(R.drawable.home_bluetooth);
            }
            if (!isPrivateTableOn) {
                privateRoomButton.setVisibility(View.GONE);
            } else {
                privateRoomButton.setVisibility(View.VISIBLE);
                privateRoomButton.setImageResource(R.drawable.home_private_table);
            }
            if (!isOnlineOn) {
                onlineButton.setVisibility(View.GONE);
            } else {
                onlineButton.setVisibility(View.VISIBLE);
                onlineButton.setImageResource(R.drawable.home_online);
            }
            if (!isOfflineOn) {
                offlineButton.setVisibility(View.GONE);
            } else {
                offlineButton.setVisibility(View.VISIBLE);
                offlineButton.setImageResource(R.drawable.home_offline);
            }

            // if noOfFeature == 1 then show 1 comingsoon and allfeature
            if (noOfFeature == 1) {
                if (isOfflineOn) {
                    onlineButton.setVisibility(View.VISIBLE);
                    onlineButton.setImageResource(R.drawable.coming_soon);
                } else if (isOnlineOn) {
                    bluetoothButton.setVisibility(View.VISIBLE);
                    bluetoothButton.setImageResource(R.drawable.coming_soon);
                }

            }
        }
    }

    /**
     * Gets the shared rewarded-video instance for the given context and attaches rewardListener;
     * the package gate applies first.
     */
    public void loadRewardedAd(Context homeActivity) {
        if (getPackageName().equals(getGeneratedPackName()) == false)
            return;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(homeActivity);
        rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
        if (isPrivateTableOn == false) {
            return;
        }
    }

    /**
     * If a rewarded video is loaded, it is shown and other ads are blocked for 30 s. Otherwise it
     * falls back to an interstitial without the cross-promo option. rewardedVideoAd is set in
     * loadRewardedAd, so this must run after that.
     */
    public void showRewardedAd() {
        if (getPackageName().equals(getGeneratedPackName()) == false)
            return;
        if (rewardedVideoAd.isLoaded()) {
            adShowAllowed = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adShowAllowed = true;
                }
            }, 30000);
            rewardedVideoAd.show();
        } else {
            showInterstitial(false);
            Log.d(logTag, "rewardedVideoAd Not Loaded");
        }
    }

    /**
     * On the first run, a random name is created, the no-internet alert is enabled, and the names
     * are stored with isFirstTimePlaying set false. That makes the alert a one-time setting. The
     * keys read below are the ones savePreferences writes.
     */
    void loadPreferences() {
        SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
        isFirstTimePlaying = prefs.getBoolean("isFirstTimePlaying", true);
        if (isFirstTimePlaying) {
            showNoInternetAlert = true;
            randomPlayerName = generateRandomName();
            playerName = randomPlayerName;

        } else {
            playerName = prefs.getString("playerName", "");
            randomPlayerName = prefs.getString("randomPlayerName", "");
        }
        // The fallback here is 1, not the field initializer 3. With 1, a fresh install joins
        // one-player-size rooms until config loads.
        noOfPlayer = prefs.getInt("noOfPlayer", 1);

        isBlueToothOn = prefs.getBoolean("isBlueToothOn", true);
        isPrivateTableOn = prefs.getBoolean("isPrivateTableOn", false);
        isOnlineOn = prefs.getBoolean("isOnlineOn", false);
        isOfflineOn = prefs.getBoolean("isOfflineOn", true);
        isOfflineOn29 = prefs.getBoolean("isOfflineOn_29", true);
        showCustomAd = prefs.getBoolean("showCustomAd", true);

        showNewGameButton = prefs.getBoolean("showNewGameButton", false);
        newGamePromoBgUrl = prefs.getString("newGamePromoBgUrl", newGamePromoBgUrl);
        newGamePackageName = prefs.getString("newGamePackageName", newGamePackageName);

        onlineGameLength = prefs.getInt("onlineGameLength", 15);
        privateTableGameLength = prefs.getInt("privateTableGameLength", 15);
        blueToothGameLength = prefs.getInt("blueToothGameLength", 15);
        playingTimeDelay = prefs.getInt("playingTimeDelay", 10);
        playingWaitingTimeDelay = prefs.getInt("playingWaitingTimeDelay", 40);
        userUnresponsiveCountLimit = prefs.getInt("user_unresponsive_count_limit", 2);
        userKickOutLimit = prefs.getInt("user_kick_out_limit", 3);
        userAutoPlayLimit = prefs.getInt("user_auto_play_limit", 13);
        SharedPreferences.Editor editor = prefs.edit();
        if (isFirstTimePlaying) {
            editor.putBoolean("isFirstTimePlaying", false);
            editor.putString("playerName", playerName);
            editor.putString("randomPlayerName", randomPlayerName);
        }
        editor.commit();
    }

    /**
     * Writes every config-driven field under the same keys loadPreferences reads. Adding a config
     * value needs a matching put here and a get there. Player names are stored elsewhere.
     */
    void savePreferences() {
        SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("noOfPlayer", noOfPlayer);
        editor.putInt("onlineGameLength", onlineGameLength);
        editor.putInt("privateTableGameLength", privateTableGameLength);
        editor.putInt("blueToothGameLength", blueToothGameLength);
        editor.putInt("playingTimeDelay", playingTimeDelay);
        editor.putInt("playingWaitingTimeDelay", playingWaitingTimeDelay);
        editor.putInt("user_unresponsive_count_limit", userUnresponsiveCountLimit);
        editor.putInt("user_kick_out_limit", userKickOutLimit);
        editor.putInt("user_auto_play_limit", userAutoPlayLimit);

        editor.putBoolean("isBlueToothOn", isBlueToothOn);
        editor.putBoolean("isPrivateTableOn", isPrivateTableOn);
        editor.putBoolean("isOnlineOn", isOnlineOn);
        editor.putBoolean("isOfflineOn", isOfflineOn);
        editor.putBoolean("isOfflineOn_29", isOfflineOn29);
        editor.putBoolean("showCustomAd", showCustomAd);

        editor.putBoolean("showNewGameButton", showNewGameButton);
        editor.putString("newGamePromoBgUrl", newGamePromoBgUrl);
        editor.putString("newGamePackageName", newGamePackageName);
        editor.commit();
    }

    /**
     * Builds three letters: one uppercase from A to Z, then two lowercase. For example, draws of
     * 2, 0 and 19 give "Cat".
     */
    public String generateRandomName() {
        Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                sb.append((char) (rand.nextInt(26) + 'A'));
            } else
                sb.append((char) (rand.nextInt(26) + 'a'));
        }
        return sb.toString();
    }

    /**
     * Disabled modes return silently, including when the button shows a coming-soon image.
     */
    public void offlineBtnClicked(View view) {
        if (!isOfflineOn) {
            return;
        }
        FlurryAgent.logEvent("Offline Btn Clicked");
        gameLaunched = true;
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        mainActivityIntent.putExtra("playingMode", playingModeOffline);
        startActivity(mainActivityIntent);
    }

    /**
     * Checks run in order: mode enabled, network, Play Services, Play Games. Each failing check
     * stops the flow and shows its own feedback.
     */
    public void onlineBtnClicked(View view) {
        if (!isOnlineOn) {
            return;
        }
        if (!isNetworkAvailable()) {
            showNoInternetMessage();
            return;
        }
        if (!checkPlayServices(this))
            return;
        if (!ensurePlayGamesInstalled())
            return;
        FlurryAgent.logEvent("Online Btn Clicked");
        gameLaunched = true;
        int roomNoOfPlayer = 0;
        if (showTableSelect || noOfPlayer == 5) {
            Intent tableSelectIntent = new Intent(this, TableSelectActivity.class);
            tableSelectIntent.putExtra("playingMode", playingModeOnline);
            startActivity(tableSelectIntent);
        } else {
            roomNoOfPlayer = noOfPlayer;
            // nextInt(4)+1 gives 1 to 4, and 4 is clamped to 3. So 3 comes up half the time, and 1
            // and 2 a quarter each.
            if (roomNoOfPlayer == 4) {
                roomNoOfPlayer = random.nextInt(4) + 1;
                if (roomNoOfPlayer > 3) {
                    roomNoOfPlayer = 3;
                }
            }
            Intent onlineIntent = new Intent(this, OnlineActivity.class);
            int playerModeOnline = 1;
            // Every direct online join uses this fixed room number, with player mode 1.
            int defaultRoomNumber = 696969;
            onlineIntent.putExtra("playingMode", playingModeOnline);
            onlineIntent.putExtra("playerMode", playerModeOnline);
            onlineIntent.putExtra("noOfPlayer", roomNoOfPlayer);
            onlineIntent.putExtra("roomNumber", defaultRoomNumber);
            startActivity(onlineIntent);
        }
    }

    /**
     * Play Games and network are not checked here. The interstitial is shown only if coarse
     * location permission is already granted.
     */
    public void bluetoothBtnClicked(View view) {
        if (!isBlueToothOn || !checkPlayServices(this)) {
            return;
        }
        FlurryAgent.logEvent("Bluetooth Btn Clicked");
        gameLaunched = true;
        Intent blueToothIntent = new Intent(this, CreateJoinActivity.class);
        blueToothIntent.putExtra("playingMode", playingModeBluetooth);
        startActivity(blueToothIntent);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showInterstitial(false);
        }
    }

    /**
     * Same checks as online. It shows a rewarded video until a reward has been earned once, and an
     * interstitial after that.
     */
    public void privateBtnClicked(View view) {
        if (!isPrivateTableOn) {
            return;
        }
        if (!isNetworkAvailable()) {
            showNoInternetMessage();
            return;
        }
        if (!checkPlayServices(this))
            return;
        if (!ensurePlayGamesInstalled())
            return;
        FlurryAgent.logEvent("Private Table Btn Clicked");
        gameLaunched = true;
        Intent privateIntent = new Intent(this, CreateJoinActivity.class);
        privateIntent.putExtra("playingMode", 3);
        startActivity(privateIntent);

        if (!rewardEarned) {
            showRewardedAd();
        } else {
            showInterstitial(false);
        }
    }

    /**
     * The banner is hidden while the profile screen is open. onActivityResult shows it again when
     * the profile returns result code 1.
     */
    public void userProfileBtnClicked(View view) {
        FlurryAgent.logEvent("User Profile Table Btn Clicked From Home");
        adContainer.setVisibility(View.GONE);
        Intent userProfileIntent = new Intent(this, UserProfileActivity.class);
        startActivityForResult(userProfileIntent, 1);
        showInterstitial(false);
    }

    public void settingBtnClicked(View view) {
        FlurryAgent.logEvent("Setting Btn Clicked From Home");
        Intent settingIntent = new Intent(this, SettingsActivity.class);
        // Tells SettingsActivity to hide the game-length option and show the vibration option.
        settingIntent.putExtra("showGameLength", false);
        settingIntent.putExtra("showVibration", true);
        startActivity(settingIntent);
        showInterstitial(false);
    }

    public void rateUsBtnClicked(View view) {
        Intent rateIntent = new Intent(this, RateActivity.class);
        // The literal 6 equals rateUsRequestCode, so the choice is handled by the rate branch of
        // onActivityResult.
        startActivityForResult(rateIntent, 6);
    }

    public void shareBtnClicked(View view) {
        FlurryAgent.logEvent("Share Btn Clicked From Home");
        // The shared text links to this app's store page, built from its current package name.
        String link = "Let's play CallBridge. It's an awesome multiplayer card game.http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName();
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.SUBJECT", "\n\n");
        sharingIntent.putExtra("android.intent.extra.TEXT", link);
        startActivity(Intent.createChooser(sharingIntent, "Title"));
    }

    /**
     * If the offline twenty-nine game is enabled, it launches. Otherwise, if showCustomAd is true,
     * the promo dialog opens, and its result goes to the twentyNinePromoRequestCode branch. If
     * neither flag is set, the tap does nothing.
     */
    public void twentyNineBtnClicked(View view) {
        if (isOfflineOn29) {
            gameLaunched = true;
            Intent mainActivityIntent = new Intent(this, MainActivity_29.class);
            mainActivityIntent.putExtra("playingMode", playingModeOffline);
            startActivity(mainActivityIntent);
        } else if (showCustomAd) {
            Intent customAdIntent = new Intent(this, CustomAdActivity.class);
            String message = "To play online multiplayer please update this game to new version.";
            customAdIntent.putExtra("message", message);
            startActivityForResult(customAdIntent, twentyNinePromoRequestCode);
        }
    }

    /**
     * Also called from showInterstitial with a null view, so the view argument must not be used.
     */
    public void customRemoteAdBtnClicked(View view) {
        FlurryAgent.logEvent("Custom remote ad clicked");
        Intent customRemoteAdIntent = new Intent(this, CustomAdActivityRemote.class);
        String message = "To play online multiplayer please update this game to new version.";
        customRemoteAdIntent.putExtra("message", message);
        startActivityForResult(customRemoteAdIntent, remotePromoRequestCode);
    }

    /**
     * Saves the typed name, hides the profile panel at once, and shows the banner again after 1 s.
     * The keyboard is toggled only while the field is marked focused; toggling when already closed
     * would open it.
     */
    public void tickBtnClicked(View view) {
        savePlayerName();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(View.VISIBLE);
            }
        }, 1000);
        InputMethodManager imm = (InputMethodManager) getWindow().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!keyboardHidden) {
            Log.d(logTag, "isKeyBoardHidden = false");
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        userProfileContainer.animate().alpha(0).setDuration(0);
        userProfileContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Any key release marks the keyboard as hidden. KEYCODE_D is only logged. The event is always
     * passed on to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyboardHidden = true;
        Log.d(logTag, "onKeyUp");
        switch (keyCode) {
            case KeyEvent.KEYCODE_D:
                Log.d(logTag, "KEYCODE_D");
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * playerName receives the previously stored name, not the new text. The field is updated only
     * on the next preference read.
     */
    void savePlayerName() {
        SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
        playerName = prefs.getString("playerName", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("playerName", playerNameEdit.getText().toString());
        editor.commit();
    }


    /**
     * Requires an active network that is fully connected; connecting is not enough. The network
     * receiver uses a looser test.
     */
    boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Vibrates, slides the banner to translation 0 over 200 ms, and schedules
     * hideNoInternetMessage 2 s later on the shared handler. Repeated taps each schedule their own
     * hide.
     */
    void showNoInternetMessage() {
        vibrate();
        noInternetView.animate().translationY(0).setDuration(200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideNoInternetMessage();
            }
        }, 2000);
    }

    void hideNoInternetMessage() {
        // Moves the banner 50 dp up, out of view. At density 2 that is -100 px.
        noInternetView.animate().translationY(-50 * screenDensity).setDuration(200);
    }

    void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and up use VibrationEffect; older versions use the deprecated millisecond
        // overload. Both vibrate for 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(200);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d(logTag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(logTag, "onStop");
        // Ends the Flurry session started in onCreate whenever the activity leaves the screen.
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerNetworkReceiver in onResume, so the receiver is registered only while
        // the activity is in the foreground.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
        registerNetworkReceiver();
        // Finishes an online game activity that is still referenced before this screen takes over.
        if (OnlineActivity.activeActivity != null) {
            OnlineActivity.activeActivity.finish();
        }
        // Shows an ad once per return from a game started here. true allows the cross-promo dialog
        // when no interstitial is ready.
        if (gameLaunched) {
            gameLaunched = false;
            showInterstitial(true);
        }
    }

    /**
     * The test-device request is built first; the package gate then decides whether anything is
     * loaded.
     */
    private void loadInterstitialAd() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("10C425F21B71DAE83CEA8EA1EDD922B0");
        adRequest.addTestDevice("076FBCD3DD10050B61088B9289724A7F");
        adRequest.addTestDevice("4CAEFA43CEF0D9D6F6669D6B10519D08");
        adRequest.addTestDevice("95FDFBCF649DECE9B0145D859B709BEF");
        adRequest.addTestDevice("4F85495DDCF719834D0BC932C747DD7E");
        adRequest.addTestDevice("2D546542C62C0CDCCFB05421CE4BDBBF");
        adRequest.addTestDevice("F5AF91D447DE552960DE225C375CADA4");
        adRequest.addTestDevice("237AED3806528999627DF15068BBA475");
        adRequest.addTestDevice("5EACB6CDA4E0E0649F8A61699A0D91BF");
        if (getPackageName().equals(getGeneratedPackName()) == false)
            return;
        AdRequest request = adRequest.build();
        interstitialAd.loadAd(request);
    }

    /**
     * Returns during the 30 s cooldown or on a package mismatch. A loaded interstitial is shown
     * and starts the cooldown. Otherwise, if online and the caller allows it, the cross-promo
     * dialog may open after 500 ms with its own cooldown. In every not-loaded case, a new
     * interstitial is requested.
     */
    void showInterstitial(boolean showRewardedAd) {
        Log.d(logTag, "Interstitial Showing");
        if (!adShowAllowed) {
            return;
        }

        if (getPackageName().equals(getGeneratedPackName()) == false)
            return;

        if (interstitialAd.isLoaded()) {
            Log.d(logTag, "Interstitial Loaded");
            interstitialAd.show();
            adShowAllowed = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adShowAllowed = true;
                }
            }, 30000);
        } else {
            if (isNetworkAvailable() && showRewardedAd) {
                // Only true while the promo button is visible and the promoted app is not
                // installed.
                if (shouldShowCrossPromoAd()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            customRemoteAdBtnClicked(null);
                        }
                    }, 500);
                    adShowAllowed = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adShowAllowed = true;
                        }
                    }, 30000);
                }
            }
            Log.d(logTag, "Interstitial Not Loaded");
            loadInterstitialAd();
        }
    }


    /**
     * Returns true only for SUCCESS. Each of the five listed error codes shows the Play Services
     * dialog for that code. Any other code returns false without a dialog.
     */
    public boolean checkPlayServices(Activity activity) {
        boolean returnValue = true;
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.SUCCESS) {
            Log.d(logTag, "ConnectionResult.success -" + resultCode);
        } else if (resultCode == ConnectionResult.SERVICE_MISSING) {
            Log.d(logTag, "ConnectionResult.service_missing -" + resultCode);
            GoogleApiAvailability.getInstance().getErrorDialog(activity, ConnectionResult.SERVICE_MISSING, playServicesRequestCode).show();
            returnValue = false;
        } else if (resultCode == ConnectionResult.SERVICE_DISABLED) {
            Log.d(logTag, "ConnectionResult.service_disabled -" + resultCode);
            GoogleApiAvailability.getInstance().getErrorDialog(activity, ConnectionResult.SERVICE_DISABLED, playServicesRequestCode).show();
            returnValue = false;
        } else if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, playServicesRequestCode).show();
            returnValue = false;
        } else if (resultCode == ConnectionResult.SERVICE_UPDATING) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, ConnectionResult.SERVICE_UPDATING, playServicesRequestCode).show();
            returnValue = false;
        } else if (resultCode == ConnectionResult.SERVICE_INVALID) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, ConnectionResult.SERVICE_INVALID, playServicesRequestCode).show();
            returnValue = false;
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * If the Play Games package is missing, it shows a dialog, starts games sign-in and returns
     * false so the caller stops. The user then retries the button after sign-in.
     */
    boolean ensurePlayGamesInstalled() {
        if (!isPackageInstalled(playGamesPackage)) {
            alertDialog = (new b_2.a_2(this)).c(100).a(Color.WHITE).a(0.0f).a("").b(Color.DKGRAY).a();
            alertDialog.show();
            startGoogleSignIn();
            return false;
        }
        return true;
    }

    private void startGoogleSignIn() {
        // Uses the games sign-in options. The result comes back to onActivityResult under
        // signInRequestCode.
        googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, signInRequestCode);
    }

    /**
     * A package counts as installed when PackageManager returns its info. NameNotFoundException
     * means it is absent.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * The promo button must be visible, so an image must have loaded, and the promoted package
     * must have no launch intent. The package name is read from preferences, where savePreferences
     * stored the configured value.
     */
    public boolean shouldShowCrossPromoAd() {
        Log.d(logTag, "showCrossPromotionalAd");
        boolean shouldShowCrossPromoAd = false;
        ImageButton customRemoteAdBtn = findViewById(R.id.customRemoteAdBtn);
        if (customRemoteAdBtn.getVisibility() == View.VISIBLE) {
            Log.d(logTag, "customRemoteAdBtn VISIBLE");
            SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
            String newGamePackageName = prefs.getString("newGamePackageName", "com.example.twentynine");
            if (getPackageManager().getLaunchIntentForPackage(newGamePackageName) == null)
                shouldShowCrossPromoAd = true;
        }
        return shouldShowCrossPromoAd;
    }


    /**
     * A cache hit shows the button at once. A miss starts ImageLoadTask, which shows the button
     * only after a successful download.
     */
    public void loadPromoImage() {
        Bitmap savedBitmap = getSavedBitmap();
        if (savedBitmap != null) {
            Log.d(logTag, "getSavedBitmap != NULL");
            promoBitmap = savedBitmap;
            ImageButton customRemoteAdBtn = findViewById(R.id.customRemoteAdBtn);
            customRemoteAdBtn.setVisibility(View.VISIBLE);
        } else {
            Log.d(logTag, "getSavedBitmap == NULL");
            new HomeActivity.ImageLoadTask().execute(newGamePromoBgUrl);
        }
    }

    /**
     * Returns the cached image only if one was saved and its stored URL equals the current
     * newGamePromoBgUrl. A new URL from Remote Config therefore causes a fresh download. The two
     * sentinels differ in case but are each compared only with their own key.
     */
    public Bitmap getSavedBitmap() {
        SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
        Boolean isPromoImageSaved = prefs.getBoolean("isPromoImageSaved", false);
        Bitmap bitmap = null;
        if (isPromoImageSaved) {
            String promoImageUrl = prefs.getString("promoImageUrl", "notSaved");
            if (promoImageUrl.equals(newGamePromoBgUrl)) {
                String encodedString = prefs.getString("promoImageBitmapString", "notsaved");
                if (encodedString.equals("notsaved") == false) {
                    // BitmapFactory returns null for data it cannot decode. loadPromoImage then
                    // treats that as a cache miss.
                    bitmap = decodeBitmap(encodedString);
                }
            }
        }
        return bitmap;
    }

    /**
     * Stores the source URL next to the image, so getSavedBitmap can tell whether the cache
     * matches the current URL.
     */
    public void savePromoBitmap(Bitmap savedBitmap) {
        SharedPreferences prefs = getSharedPreferences("enter", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String encodedString = encodeBitmap(savedBitmap);
        editor.putBoolean("isPromoImageSaved", true);
        editor.putString("promoImageUrl", newGamePromoBgUrl);
        editor.putString("promoImageBitmapString", encodedString);
        editor.commit();
    }

    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. The Base64 string, which is logged in
        // full, is what the preferences hold.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        String encodedBitmap = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Log.d("Image Log:", encodedBitmap);
        return encodedBitmap;
    }

    public Bitmap decodeBitmap(String encodedBitmap) {
        // Reverses encodeBitmap: Base64 to PNG bytes to Bitmap. The result is null when the bytes
        // cannot be decoded.
        byte[] decodedImage = Base64.decode(encodedBitmap, Base64.DEFAULT);
        Bitmap mbit = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
        return mbit;
    }

    /**
     * Downloads the URL in args[0] off the main thread. onPostExecute then runs on the main
     * thread, where touching views is allowed.
     */
    public class ImageLoadTask extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap;
            try {
                URL url = new URL(args[0]);

                // The content is cast to InputStream, and the finally block closes it even if
                // decoding fails.
                InputStream inputStream = (InputStream) url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }

            } catch (IOException e) {
                // An I/O failure gives null, which onBitmapLoaded ignores, so the promo button
                // stays hidden.
                bitmap = null;
                Log.e("Gamedebug", "AsyncTaskLoadImage Failed" + e.getMessage());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onBitmapLoaded(bitmap);
        }

        /**
         * Caches the image under the current URL and shows the promo button; the next launch takes
         * the cache path in loadPromoImage.
         */
        protected void onBitmapLoaded(Bitmap icon) {
            // nothing to save or show when the download failed
            if (icon == null) {
                return;
            }
            Log.e("Gamedebug", "AsyncTaskLoadImage successful");
            promoBitmap = icon;
            savePromoBitmap(icon);
            ImageButton customRemoteAdBtn = findViewById(R.id.customRemoteAdBtn);
            customRemoteAdBtn.setVisibility(View.VISIBLE);
        }
    }

}
