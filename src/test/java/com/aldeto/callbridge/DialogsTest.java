/*
 * Checks each dialog's result contract: its result code and its "buttonPassed" value for each way
 * of closing it. Dialogs are opened through Robolectric with test intents. answer clicks a button
 * or just waits, then moves the main looper's clock forward so the dialog's delayed finish runs,
 * and reads the result from the activity's shadow. CommonAlertActivity without a resultCode extra
 * sets no result intent, so answer cannot read it and that case is checked by hand.
 * UserProfileActivity is checked through the "enter" preferences it writes.
 */
package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The dialogs' result contracts: result code and "buttonPassed" for each button, auto-close and Back. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setup() takes the activity through create, start and resume, so the click listeners set
        // in onCreate are in place before any click.
        ActivityController<T> controller = Robolectric.buildActivity(type, extras).setup();
        return controller.get();
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs each task that falls due. For
        // example, RateActivity posts its finish 200 ms after a click, so idle(300) runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the view (or waits, for id 0), then returns the buttonPassed the dialog finished with. */
    static int answer(Activity dialog, int buttonId, long wait, int resultCode) {
        // A buttonId of 0 means no click, for a timeout or for a Back press made before calling.
        if (buttonId != 0)
            dialog.findViewById(buttonId).performClick();
        idle(wait);
        // Checking isFinishing first makes a wait that was too short fail here, before the result
        // code is compared.
        assertTrue(dialog.isFinishing());
        assertEquals(resultCode, shadowOf(dialog).getResultCode());
        // The default of -1 tells a missing extra apart from the answers 1 and 2.
        return shadowOf(dialog).getResultIntent().getIntExtra("buttonPassed", -1);
    }

    static Intent autoClose(boolean on) {
        // "message" is set to "m" each time, because the game-over test reads it back from the
        // dialog's text view.
        return new Intent().putExtra("isAutoCloseOn", on).putExtra("message", "m");
    }

    @Test
    public void doubleAndRedoubleAnswerYesNoAndTimeOutAsNo() {
        // Double answers with code 9 and Redouble with code 10. The 10300 ms waits are for the
        // auto-close runs with no click.
        assertEquals(2, answer(open(Double_29.class, autoClose(false)), R.id.button, 300, 9));
        assertEquals(1, answer(open(Double_29.class, autoClose(false)), R.id.button1, 300, 9));
        assertEquals(1, answer(open(Double_29.class, autoClose(true)), 0, 10300, 9));
        assertEquals(2, answer(open(Redouble_29.class, autoClose(false)), R.id.button, 300, 10));
        assertEquals(1, answer(open(Redouble_29.class, autoClose(true)), 0, 10300, 10));
    }

    @Test
    public void singleHandAndGameOverAnswer() {
        assertEquals(2, answer(open(SingleHandAlert_29.class, autoClose(false)), R.id.button, 300, 12));
        assertEquals(1, answer(open(SingleHandAlert_29.class, autoClose(true)), 0, 10300, 12));
        // Game over answers with code 7. Here 1 comes from the second button, and the timeout
        // waits only 5300 ms.
        GameOverActivity_29 over = open(GameOverActivity_29.class, autoClose(false));
        assertEquals("m", ((TextView) over.findViewById(R.id.textView)).getText().toString());
        assertEquals(1, answer(over, R.id.button1, 300, 7));
        // Game over's timeout means "new game".
        assertEquals(2, answer(open(GameOverActivity_29.class, autoClose(true)), 0, 5300, 7));
    }

    @Test
    public void rateResetAndExitAnswerWithTheirRequestCodes() {
        // Rate answers with code 6, Reset with 1 and Exit with 5. In each, R.id.button gives 2 and
        // R.id.button1 gives 1.
        assertEquals(2, answer(open(RateActivity.class, new Intent()), R.id.button, 300, 6));
        assertEquals(1, answer(open(RateActivity.class, new Intent()), R.id.button1, 300, 6));
        assertEquals(2, answer(open(ResetActivity.class, new Intent()), R.id.button, 300, 1));
        assertEquals(2, answer(open(ExitActivity.class, new Intent()), R.id.button, 300, 5));
        ExitActivity back = open(ExitActivity.class, new Intent());
        // Back starts the same fade-and-finish as the second button, so answer only waits 300 ms
        // and expects 1.
        back.onBackPressed();
        assertEquals(1, answer(back, 0, 300, 5));
    }

    @Test
    public void commonAlertAnswersOnlyForResultCodeNine() {
        Intent knock = new Intent().putExtra("resultCode", 9).putExtra("title", "t").putExtra("message", "m");
        assertEquals(2, answer(open(CommonAlertActivity.class, knock), R.id.button, 300, 9));
        CommonAlertActivity plain = open(CommonAlertActivity.class, new Intent().putExtra("title", "t").putExtra("message", "m"));
        // For a plain alert, Back does not finish it; the message is still shown afterwards.
        plain.onBackPressed();
        assertEquals("m", ((TextView) plain.findViewById(R.id.messageText)).getText().toString());
        plain.findViewById(R.id.button).performClick();
        idle(300);
        assertTrue(plain.isFinishing());
        // Without the resultCode extra the alert finishes with RESULT_CANCELED and no result
        // intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());
        assertNull(shadowOf(plain).getResultIntent());
    }

    @Test
    public void customAdPlaysNowOrLater() {
        assertEquals(2, answer(open(CustomAdActivity.class, autoClose(false)), R.id.button, 300, 8));
        assertEquals(1, answer(open(CustomAdActivity.class, autoClose(false)), R.id.button1, 300, 8));
        CustomAdActivity back = open(CustomAdActivity.class, autoClose(false));
        back.onBackPressed();
        assertEquals(1, answer(back, 0, 300, 8));
    }

    @Test
    public void profileSavesTheTypedName() {
        // commit() writes synchronously, so the profile reads "Old" when it is created just after.
        RuntimeEnvironment.getApplication().getSharedPreferences("enter", Context.MODE_PRIVATE).edit()
                .putString("playerName", "Old").commit();
        UserProfileActivity profile = open(UserProfileActivity.class, new Intent());
        assertEquals("Old", ((TextView) profile.findViewById(R.id.editText)).getText().toString());
        ((EditText) profile.findViewById(R.id.editText)).setText("Rafi");
        // The view argument is null because only the click handler's work is tested.
        profile.tickBtnClicked(null);
        idle(300);
        assertEquals("Rafi", RuntimeEnvironment.getApplication().getSharedPreferences("enter", 0).getString("playerName", ""));
        assertEquals(1, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());
    }
}
