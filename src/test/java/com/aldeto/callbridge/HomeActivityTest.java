/*
 * Tests HomeActivity's mode buttons, its switch between the list and grid layouts, its no-internet
 * slide and its saving of remote config. openHome opens the screen and wires the fields each test
 * uses. Started screens are read through started(), which takes one intent from the shadow's queue
 * per call, so each click is followed by its own started() call, and null means the click started
 * nothing. Mode flags and the player count are set straight on the activity before each click.
 */
package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** HomeActivity's onCreate stops at its check; each test sets up what onCreate sets after it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;

    @Before
    public void openHome() {
        // setup() also runs the first-launch path that stores a generated player name, which the
        // last test reads.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.setContentView(R.layout.activity_home);
        home.loadPreferences();
        home.twentyNineButton = home.findViewById(R.id.twentyNineBtn);
        home.remoteConfig = FirebaseRemoteConfig.getInstance();
        // These defaults supply the values that loadRemoteConfig writes into the "enter"
        // preferences in withANetworkTheRemoteConfigIsLoadedAndSaved.
        home.remoteConfig.setDefaults(R.xml.firebasedata);
        home.noInternetView = home.findViewById(R.id.noInternetView);
        home.userProfileContainer = home.findViewById(R.id.userProfileContainer);
        home.playerNameEdit = home.findViewById(R.id.editText);
        home.adContainer = home.findViewById(R.id.adContainer);
    }

    Intent started() {
        // Returns the oldest started intent not read yet and removes it from the queue; it returns
        // null when there is none.
        return shadowOf(home).getNextStartedActivity();
    }

    void playGamesInstalled() {
        PackageInfo playGames = new PackageInfo();
        // Puts a package named by home.playGamesPackage into the shadow package manager, so the
        // online button's test runs as if it is installed.
        playGames.packageName = home.playGamesPackage;
        shadowOf(home.getPackageManager()).installPackage(playGames);
    }

    @Test
    public void eachModeButtonStartsItsScreen() {
        playGamesInstalled();
        home.isOnlineOn = true;
        home.isPrivateTableOn = true;
        // With 2 players online goes to OnlineActivity with room 696969. With 5 it goes to
        // TableSelectActivity instead.
        home.noOfPlayer = 2;
        home.offlineBtnClicked(null);
        Intent offline = started();
        assertEquals(MainActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(0, offline.getIntExtra("playingMode", -1));
        home.twentyNineBtnClicked(null);
        Intent twentyNine = started();
        assertEquals(MainActivity_29.class.getName(), twentyNine.getComponent().getClassName());
        assertEquals(0, twentyNine.getIntExtra("playingMode", -1));
        home.onlineBtnClicked(null);
        Intent online = started();
        assertEquals(OnlineActivity.class.getName(), online.getComponent().getClassName());
        assertEquals(1, online.getIntExtra("playingMode", -1));
        assertEquals(1, online.getIntExtra("playerMode", -1));
        assertEquals(2, online.getIntExtra("noOfPlayer", -1));
        assertEquals(696969, online.getIntExtra("roomNumber", -1));
        home.noOfPlayer = 5;
        home.onlineBtnClicked(null);
        assertEquals(TableSelectActivity.class.getName(), started().getComponent().getClassName());
        home.bluetoothBtnClicked(null);
        Intent bluetooth = started();
        assertEquals(CreateJoinActivity.class.getName(), bluetooth.getComponent().getClassName());
        assertEquals(2, bluetooth.getIntExtra("playingMode", -1));
        home.privateBtnClicked(null);
        // The playingMode values are offline 0, online 1, Bluetooth 2 and private 3; the 29 game
        // also sends 0.
        assertEquals(3, started().getIntExtra("playingMode", -1));
    }

    @Test
    public void modesTurnedOffDoNothingAndChangeTheLayout() {
        // The defaults (firebasedata and loadPreferences agree): offline and Bluetooth on, so the list.
        home.updateButtonVisibility();
        assertEquals(View.VISIBLE, home.findViewById(R.id.verticalBtnContainer).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.offlineBtn1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.privateRoomBtn1).getVisibility());
        // Online and private are off by default, so neither click starts anything, and started()
        // finds no intent.
        home.onlineBtnClicked(null);
        home.privateBtnClicked(null);
        assertNull(started());
        // Three modes on: the grid, where the one turned off shows coming_soon and does nothing.
        home.isOnlineOn = true;
        // Turning online on makes three modes on, which switches to the grid, where private shows
        // the coming_soon image.
        home.updateButtonVisibility();
        assertEquals(View.VISIBLE, home.findViewById(R.id.privateRoomBtn).getVisibility());
        assertEquals(R.drawable.coming_soon,
                shadowOf(((android.widget.ImageButton) home.findViewById(R.id.privateRoomBtn)).getDrawable()).getCreatedFromResId());
        home.isOfflineOn = false;
        // With offline now off, its button starts nothing in the grid either.
        home.offlineBtnClicked(null);
        assertNull(started());
    }

    @Test
    public void onlineWithoutNetworkShowsTheNoInternetView() {
        home.isOnlineOn = true;
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // null covers a device with no active network, and the disconnected info covers a network
        // that is present but not connected.
        for (NetworkInfo active : new NetworkInfo[]{null, disconnected}) {
            shadowOf(connectivity).setActiveNetworkInfo(active);
            // The view is moved to -50 first, so finding it back at 0 after 500 ms shows the click
            // slid it in.
            home.noInternetView.setTranslationY(-50);
            home.onlineBtnClicked(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(started());
            assertEquals(0f, home.noInternetView.getTranslationY(), 0.01f);
        }
    }

    @Test
    public void withANetworkTheRemoteConfigIsLoadedAndSaved() {
        // Stale values are written first, so the checks below prove that loadRemoteConfig
        // overwrote them.
        home.getSharedPreferences("enter", 0).edit().putInt("onlineGameLength", 7).putBoolean("isBlueToothOn", false).commit();
        home.loadRemoteConfig();
        // idle() runs the work that the config load posted to the main looper, including setting
        // remoteConfigLoaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.remoteConfigLoaded);
        SharedPreferences enter = home.getSharedPreferences("enter", 0);
        assertEquals(15, enter.getInt("onlineGameLength", 0));
        assertTrue(enter.getBoolean("isBlueToothOn", false));
        assertEquals("com.example.twentynine", enter.getString("newGamePackageName", ""));
    }

    @Test
    public void firstLaunchStoresAGeneratedNameAndTheTypedNameIsShownInTheProfile() {
        String generated = RuntimeEnvironment.getApplication().getSharedPreferences("enter", 0).getString("playerName", "");
        // The generated name is one capital letter followed by two lowercase ones, and it is also
        // kept as "randomPlayerName".
        assertTrue(generated.matches("[A-Z][a-z][a-z]"));
        assertEquals(generated, RuntimeEnvironment.getApplication().getSharedPreferences("enter", 0).getString("randomPlayerName", ""));
        RuntimeEnvironment.getApplication().getSharedPreferences("enter", 0).edit().putInt("gamesPlayed", 4).putInt("gamesWon", 1).commit();
        home.playerNameEdit.setText("Mina");
        // The tick stores the typed name and hides the profile container.
        home.tickBtnClicked(null);
        assertEquals(View.INVISIBLE, home.userProfileContainer.getVisibility());
        // A fresh profile screen reads the name and the game counts back from "enter" and shows
        // the counts as text.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("Mina", ((TextView) profile.findViewById(R.id.editText)).getText().toString());
        assertEquals("4", ((TextView) profile.findViewById(R.id.textGamesPlayed)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.textGamesWon)).getText().toString());
    }
}
