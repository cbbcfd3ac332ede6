/*
 * Tests the two screens that lead to an online table. CreateJoinActivity chooses between create
 * and join and takes the player name; TableSelectActivity picks a table or takes a typed room
 * number. Each test opens a screen with playingMode and playerMode extras, then presses buttons or
 * keypad keys. It then reads the next intent Robolectric recorded, checking which activity is
 * started and the extras OnlineActivity will read. The name test reads the "enter" shared
 * preferences that a later screen reads back.
 */
package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens before an online table: CreateJoinActivity and TableSelectActivity. */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {

    /**
     * Loads the native library once, before any screen in this class is built.
     */
    @BeforeClass
    public static void loadLibrary() {
        System.loadLibrary("native-lib");
    }

    /**
     * setup() drives create, start and resume, unlike the create-only build in OnlineActivityTest.
     */
    static <T extends Activity> T open(Class<T> type, int playingMode, int playerMode) {
        Intent extras = new Intent().putExtra("playingMode", playingMode).putExtra("playerMode", playerMode);
        return Robolectric.buildActivity(type, extras).setup().get();
    }

    /**
     * Keypad keys are found by view tag. Tags "0" to "9" are digits, "10" deletes and "11" is OK.
     */
    static void key(Activity screen, String tag) {
        screen.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk through the
     * starts in order. The test's null check depends on this.
     */
    static Intent started(Activity screen, Class<?> next) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void keypadBuildsASixDigitRoomNumberAndOkJoinsIt() {
        TableSelectActivity join = open(TableSelectActivity.class, 3, 2);
        assertEquals(View.GONE, join.bottomContainer.getVisibility());
        // Seven digits are pressed but only six are kept.
        for (String digit : new String[]{"1", "0", "4", "3", "2", "9", "7"}) key(join, digit);
        // A seventh digit is refused and delete removes the last one.
        assertEquals("104329", join.roomNumberText.getText().toString());
        key(join, "10");
        assertEquals("10432", join.roomNumberText.getText().toString());
        // OK with only five digits starts nothing. One more digit makes the number valid again.
        key(join, "11");
        assertNull(shadowOf(join).getNextStartedActivity());
        key(join, "1");
        key(join, "11");
        Intent table = started(join, OnlineActivity.class);
        assertEquals(3, table.getIntExtra("playingMode", 0));
        assertEquals(2, table.getIntExtra("playerMode", 0));
        // The join sends noOfPlayer 3 while the number ends in 1. For mode 3, OnlineActivity takes
        // its count from that last digit instead.
        assertEquals(3, table.getIntExtra("noOfPlayer", 0));
        assertEquals(104321, table.getIntExtra("roomNumber", 0));
    }

    @Test
    public void creatingATableSendsTheTableInTheRoomNumbersLastDigit() {
        TableSelectActivity create = open(TableSelectActivity.class, 3, 1);
        // The handlers are called with a null View, so this relies on them not reading their
        // argument.
        create.secondTableClicked(null);
        create.okBtnClicked(null);
        Intent table = started(create, OnlineActivity.class);
        int roomNumber = table.getIntExtra("roomNumber", 0);
        // The room number is six digits and random apart from its last digit, which equals the
        // table chosen. noOfPlayer carries the same 2.
        assertTrue(roomNumber >= 100000 && roomNumber <= 999999);
        assertEquals(2, roomNumber % 10);
        assertEquals(2, table.getIntExtra("noOfPlayer", 0));
        assertEquals(1, table.getIntExtra("playerMode", 0));
    }

    @Test
    public void createAndJoinOpenTheNextScreenForPrivateAndBluetoothTables() {
        CreateJoinActivity privateTable = open(CreateJoinActivity.class, 3, 0);
        privateTable.createBtnClicked(null);
        // Create opens the table screen with playerMode 1, and join opens it with playerMode 2.
        assertEquals(1, started(privateTable, TableSelectActivity.class).getIntExtra("playerMode", 0));
        privateTable.joinBtnClicked(null);
        assertEquals(2, started(privateTable, TableSelectActivity.class).getIntExtra("playerMode", 0));
        CreateJoinActivity bluetooth = open(CreateJoinActivity.class, 2, 0);
        bluetooth.createBtnClicked(null);
        Intent create = started(bluetooth, TableSelectActivity.class);
        assertEquals(2, create.getIntExtra("playingMode", 0));
        assertEquals(1, create.getIntExtra("playerMode", 0));
        // A Bluetooth join looks for a host straight away.
        bluetooth.joinBtnClicked(null);
        Intent join = started(bluetooth, OnlineActivity.class);
        assertEquals(2, join.getIntExtra("playingMode", 0));
        assertEquals(2, join.getIntExtra("playerMode", 0));
    }

    @Test
    public void theNameTypedIsSavedAndShownNextTime() {
        CreateJoinActivity screen = open(CreateJoinActivity.class, 3, 0);
        // Typed on the on-screen keyboard, which sends the screen no key events.
        screen.nameEdit.setText("Karim");
        // Pressing create saves the current text of the name field.
        screen.createBtnClicked(null);
        assertEquals("Karim", RuntimeEnvironment.getApplication().getSharedPreferences("enter", Context.MODE_PRIVATE)
                .getString("playerName", ""));
        screen.nameEdit.setText("Rahim");
        // A key release with any code saves the field's current text, not just create or join.
        screen.onKeyUp(KeyEvent.KEYCODE_M, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_M));
        assertEquals("Rahim", RuntimeEnvironment.getApplication().getSharedPreferences("enter", Context.MODE_PRIVATE)
                .getString("playerName", ""));
        // A fresh screen fills its name field from the saved preference.
        EditText again = open(CreateJoinActivity.class, 3, 0).nameEdit;
        assertEquals("Rahim", again.getText().toString());
    }
}
