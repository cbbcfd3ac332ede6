/*
 * Starts one app screen inside Robolectric from the command line. main puts the screen name and
 * the extras string into system properties, then runs the nested Launch class through JUnitCore,
 * because JUnit creates Launch itself and can hand it no arguments. Launch reads the properties
 * back, builds the intent, brings the activity up and lets its queued main-thread work run. It
 * then prints the visible view tree through print and tries to save a PNG of the window. The
 * process exits with 0 only when the run passed.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (not a test): runs the app in its host, Robolectric. It launches one activity
 * (HomeActivity by default) with the given extras, lets its posted work run, prints the visible
 * view tree and writes a PNG of the window into target/.
 * Arguments: activity class name (in com.aldeto.callbridge), extras as key=value,key=value
 * (true/false become booleans, whole numbers ints, the rest strings).
 */
public class AppLauncher {

    public static void main(String[] args) {
        // An empty first argument falls back to HomeActivity just as a missing one does, so {"",
        // "a=1"} opens HomeActivity with the extra a=1.
        System.setProperty("app.activity", args.length > 0 && !args[0].isEmpty() ? args[0] : "HomeActivity");
        // With no extras this is "", which launch splits into [""]; that piece has no "=" and is
        // skipped.
        System.setProperty("app.extras", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(Launch.class);
        // JUnitCore.run reports nothing by itself, so each failure's stack trace is printed here.
        for (org.junit.runner.notification.Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // The app loads its native library when the process starts at the home screen.
            System.loadLibrary("native-lib");
            String name = System.getProperty("app.activity");
            Intent intent = new Intent();
            // Pairs are split on commas, so a value can never contain a comma.
            for (String pair : System.getProperty("app.extras").split(",")) {
                if (!pair.contains("="))
                    continue;
                // The split is at the first '=', so "msg=a=b" gives the key "msg" and the value
                // "a=b".
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                // Only "true" and "false" become booleans. "-3" and "9" become ints, and "t" stays
                // a string. A digit string outside int range makes parseInt throw, which fails the
                // run.
                if (value.equals("true") || value.equals("false"))
                    intent.putExtra(key, Boolean.parseBoolean(value));
                else if (value.matches("-?\\d+"))
                    intent.putExtra(key, Integer.parseInt(value));
                else
                    intent.putExtra(key, value);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.aldeto.callbridge." + name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // This runs the main-looper tasks that fall due within the next 3 seconds of
            // Robolectric's clock, such as RateActivity's 10 ms fade-in, so the printout shows the
            // screen after its posted work.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            System.out.println(name + (activity.isFinishing() ? " (finishing)" : ""));
            print(root, "  ");
            File png = new File("target/screenshot-" + name + ".png");
            try {
                // Math.max(1, ...) keeps both sides at least 1, since createBitmap rejects a zero
                // width or height, which a decor view that was never laid out can report.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png.getPath());
            } catch (Throwable e) {
                System.out.println("no screenshot on this machine: " + e);
            }
        }

        /**
         * Walks the tree depth first, two spaces deeper per level. A view that is not VISIBLE is
         * skipped together with all of its children.
         */
        static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE)
                return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    // getResourceEntryName throws Resources.NotFoundException, a RuntimeException,
                    // for ids with no resource entry; the line is then printed without a name.
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                }
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                line.append(" \"").append(((TextView) view).getText()).append('"');
            System.out.println(line);
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
