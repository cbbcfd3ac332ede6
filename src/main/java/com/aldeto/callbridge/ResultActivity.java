/*
 * Displays a score board built from launch extras: a place message, four totals, the game length
 * and a grid of per-round scores from "resultArray", with opponent names from the "enter" shared
 * preferences. onCreate and loadPlayerNames each stop early unless getPackageName() equals the
 * string that buildExpectedPackage builds from encodedPackageName. When both isGameOver and
 * isFirstPlace are set, a rotating ray background sized from the screen is added to the root. The
 * close button, or a 6-second auto-close when enabled, fades the background out and finishes with
 * result code 4 after 200 ms.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultActivity extends Activity {
    final String logTag = "GameDebug";
    /**
     * Defaults that loadPlayerNames replaces with stored values when it runs.
     */
    String leftName = "Left",topName = "Top",rightName = "Right",userName = "You";
    /**
     * Delay in ms before auto-close starts its 200 ms fade-out.
     */
    final int autoCloseDelay = 6000;
    /**
     * Display size in pixels, filled in onCreate and used for the ray size and the round-label
     * padding test.
     */
    Point screenSize;
    LinearLayout rayLayout;

    // character codes of the package name this screen expects to run under
    private int[] encodedPackageName = new int[] {
        99, 111, 109, 46, 107, 97, 109, 97, 108, 46,
        99, 97, 108, 108, 98, 114, 105, 100, 103, 101
    };

    /**
     * Appends one char per code in array order, so the result has exactly as many characters as
     * encodedPackageName has entries.
     */
    private String buildExpectedPackage() {
        String result = "";
        for (int code : encodedPackageName) {
            result += Character.toString((char) code);
        }
        return result;
    }
    boolean isGameOver;
    ImageView backgroundImageView;
    ArrayAdapter<String> adapter;
    GridView gridView;
    @Override
    public void onBackPressed()
    {
        // back button is disabled for this dialog
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a mismatch onCreate returns before setContentView, leaving the activity with no
        // content and none of the listeners or timers set up below.
        if (!getPackageName().equals(buildExpectedPackage()))
            return;

        setContentView(R.layout.activity_result);
        setFinishOnTouchOutside(false);

        backgroundImageView = (ImageView)findViewById(R.id.backgroundImageView);
        RelativeLayout scoreBoardLayout = (RelativeLayout)findViewById(R.id.scoreBoard);


        Bundle extras = getIntent().getExtras();
        String message = extras.getString("message");
        Log.d(logTag,"message : " + message);

        String score;
        TextView textView = (TextView)findViewById(R.id.scorePlace);
        textView.setText(message);

        score = extras.getString("result1");
        textView = (TextView)findViewById(R.id.userTotal);
        textView.setText(score);

        score = extras.getString("result4");
        textView = (TextView)findViewById(R.id.leftTotal);
        textView.setText(score);

        score = extras.getString("result3");
        textView = (TextView)findViewById(R.id.topTotal);
        textView.setText(score);

        score = extras.getString("result2");
        textView = (TextView)findViewById(R.id.rightTotal);
        textView.setText(score);

        int gameLength = extras.getInt("gameLength",30);
        textView = (TextView)findViewById(R.id.gameLength);
        textView.setText("Game Length : " + String.valueOf(gameLength));

        isGameOver = extras.getBoolean("isGameOver",false);
        boolean isFirstPlace = extras.getBoolean("isFirstPlace",false);
        boolean isAutoCloseOn = extras.getBoolean("isAutoCloseOn",false);


        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);

        // Repeats the package check; by now the layout and texts are set, so a mismatch here skips
        // only the ray, names, grid, button and auto-close setup.
        if (!getPackageName().equals(buildExpectedPackage()))
            return;


        if(isGameOver) {
            if (isFirstPlace) {
                rayLayout = new LinearLayout(this);
                RelativeLayout realRootLayout = (RelativeLayout) findViewById(R.id.mainView);
                realRootLayout.addView(rayLayout);

                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16)
                    rayLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ray_gameover));
                else
                    rayLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.ray_gameover));



                // addView gave the new layout default params, so getLayoutParams() is non-null;
                // using the screen width for both sides makes it a square.
                rayLayout.getLayoutParams().width = screenSize.x;
                rayLayout.getLayoutParams().height = screenSize.x;

                // Centres the square vertically: on a 1080 x 1920 screen, y = 960 - 540 = 420.
                rayLayout.setY(screenSize.y/2 - screenSize.x/2);

                // Worked example: 1920 / 1080 is about 1.78, so both scales become about 2.03.
                float rayScale = ((float) screenSize.y/(float)screenSize.x);

                rayLayout.setScaleX(rayScale + 0.25f);
                rayLayout.setScaleY(rayScale + 0.25f);
                // Rotates to 1500 degrees, a little over four turns, over 20 seconds.
                rayLayout.animate().rotation(1500.0f).setDuration(20000);
            }

            // bringToFront moves the score board to the top of its parent's drawing order.
            scoreBoardLayout .bringToFront();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                backgroundImageView.animate().alpha(1.0f).setDuration(200);
            }
        }, 10);



        // Must run after setContentView, since it looks up the name text views.
        loadPlayerNames();
        if(isGameOver)
            ((TextView)findViewById(R.id.WinLoseText)).animate().alpha(1.0f).setDuration(500);



        // density converts dp to px: on a density-2 screen, a width above 800 px sets the board to
        // 720 px.
        float scale = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scoreBoardLayout.getLayoutParams();

        int maxWidth = 400;
        if (screenSize.x > maxWidth * scale)
            lp.width = (int) (360 * scale);


        // Scores arrive in groups of four per round.
        ArrayList<String> resultArrayList = getIntent().getExtras().getStringArrayList("resultArray");
        // The stored game length decides whether round labels get a leading zero.
        int gameLen = getSharedPreferences("enter", MODE_PRIVATE).getInt("gameLength", 13);
        ArrayList<String> head = new ArrayList();
        int count = 1, i;

        // Each group of four is preceded by a round label, so head holds five cells per round:
        // eight scores give [1, s0..s3, 2, s4..s7], or 01 and 02 when padding applies.
        for (i = 0; i < resultArrayList.size(); i++)
        {
            if (i % 4 == 0)
            {
                String scorePlaceHeader = "";
                // Pads only single-digit rounds, only when the game length is 10 or more, and only
                // on screens at least 320 dp wide.
                if (count < 10 && gameLen >= 10 && screenSize.x >= 320 * scale)
                    scorePlaceHeader+="0";
                scorePlaceHeader+=String.valueOf(count++);
                head.add(scorePlaceHeader);
            }
            head.add(resultArrayList.get(i));
        }
        gridView =  (GridView)findViewById(R.id.gridView1);
        adapter = new ArrayAdapter(this, R.layout.gridview_item, R.id.gridViewItem, head);
        gridView.setAdapter(adapter);
        // Scrolls to the last cell so the newest round is in view.
        gridView.smoothScrollToPosition(head.size() - 1);

        ImageButton button = (ImageButton)findViewById(R.id.button);
        button.setOnClickListener(new ImageButton.OnClickListener() {
            public void onClick(View v) {
                // Fades out first and finishes 200 ms later with result code 4 and an empty
                // intent.
                backgroundImageView.animate().alpha(0.0f).setDuration(200);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        setResult(4, intent);
                        finish();
                    }
                }, 200);

            }
        });

        // Auto-close runs on its own local Handler, separate from the one the close button uses.
        if(isAutoCloseOn) {
            Handler handler_autoClose = new Handler();
            handler_autoClose.postDelayed(new Runnable() {
                public void run() {
                    backgroundImageView.animate().alpha(0.0f).setDuration(200);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent();
                            setResult(4,intent);
                            finish();
                        }
                    }, 200);
                }
            }, autoCloseDelay);
        }
    }




    /**
     * Reads all four names from the "enter" preferences, falling back to the field defaults, and
     * shows the three opponent names; it returns early on a package mismatch like onCreate.
     */
    void loadPlayerNames(){
        if (!getPackageName().equals(buildExpectedPackage()))
            return;

        SharedPreferences settings = getSharedPreferences("enter", MODE_PRIVATE);

        leftName = settings.getString("leftPlayerName", "Left");
        topName = settings.getString("topPlayerName", "Top");
        rightName = settings.getString("rightPlayerName", "Right");
        userName = settings.getString("userPlayerName", "You");

        TextView nameTextView = (TextView)findViewById(R.id.leftNameTextView);
        nameTextView.setText(leftName);

        nameTextView = (TextView)findViewById(R.id.topNameTextView);
        nameTextView.setText(topName);

        nameTextView = (TextView)findViewById(R.id.rightNameTextView);
        nameTextView.setText(rightName);
    }

}
