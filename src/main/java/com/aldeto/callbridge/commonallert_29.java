/*
 * Shows an alert whose title and message come from the launching intent's extras, fading its
 * background image in 10 ms after creation. With isAutoCloseOn set, it clears a container
 * background and finishes after five seconds. The button cancels that timer, fades the background
 * out over 200 ms and finishes once the fade ends. Back presses are swallowed, so only the button
 * or the timer closes it.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class commonallert_29 extends Activity {
	TextView message;
	TextView tvTitle;
	ImageView imgBg;

	private int[] charCodes = { 99, 111, 109, 46, 107, 97, 109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105, 100,
			103, 101 };

	private String decodeCharCodes() {
		String result = "";
		for (int code : charCodes) {
			result += Character.toString((char) code);
		}
		return result;
	}

	Handler autoCloseHandler;
	final int autoCloseDelay = 5000;
	boolean isAutoCloseOn = false;

	// Back is ignored while the alert is shown
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unless the string built from charCodes equals this literal, onCreate returns before any
		// layout is set, leaving an empty activity.
		if (!"com.aldeto.callbridge".equals(decodeCharCodes())) {
			return;
		}

		setContentView(R.layout.activity_commonallert_29);
		imgBg = (ImageView) findViewById(R.id.backgroundImageView);

		tvTitle = (TextView) findViewById(R.id.textViewTitle);
		message = (TextView) findViewById(R.id.textViewMessage);

		// getExtras must not be null here; an absent boolean extra reads as false and an absent
		// string as null.
		Bundle extras = getIntent().getExtras();
		isAutoCloseOn = extras.getBoolean("isAutoCloseOn");
		String title = extras.getString("title");
		tvTitle.setText(title);

		String messageText = extras.getString("message");
		message.setText(messageText);

		boolean shouldLongWait = extras.getBoolean("shouldLongWait");
		if (shouldLongWait) {
		}

		if (isAutoCloseOn == true) {
			autoCloseHandler = new Handler();
			autoCloseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					RelativeLayout doubleContainer = (RelativeLayout) findViewById(R.id.doubleContainer);
					doubleContainer.setBackgroundColor(Color.TRANSPARENT);
					finish();
				}
			}, autoCloseDelay);
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				imgBg.animate().alpha(1f).setDuration(200);
			}
		}, 10);

		Button button = (Button) findViewById(R.id.button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isAutoCloseOn) {
					// The handler exists only while auto-close is on, hence the check. Removing
					// its callbacks stops the timer from calling finish a second time after the
					// button.
					autoCloseHandler.removeCallbacksAndMessages(null);
				}

				imgBg.animate().alpha(0f).setDuration(200);

				// The 200 ms delay equals the fade duration, so finish runs once the fade is done.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 200);
			}
		});
	}
}
