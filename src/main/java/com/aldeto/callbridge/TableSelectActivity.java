/*
 * Screen where the player picks one of three tables, or types a six-digit room number on an
 * on-screen keypad, before OnlineActivity is started. onCreate reads playingMode and playerMode
 * from the intent to decide which container is shown and sizes an ad banner to the screen height.
 * okBtnClicked builds the room number, either generated for a new group or taken from the typed
 * text, and passes it with the table choice to OnlineActivity. A sliding notice shows briefly when
 * a network is needed but none is connected.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.Random;

public class TableSelectActivity extends android.support.v7.app.AppCompatActivity {

	RelativeLayout noInternetView;

	RelativeLayout upperContainer,bottomContainer;
	ImageButton firstTableBtn,secondTableBtn,thirdTableBtn;
	EditText roomNumberText;
	final int maxPlayers=4;
	final String logTag="GameDebug";
	final int tableOne=1;
	final int tableTwo=2;
	final int tableThree=3;
	final int modeOne=1;
	final int modeTwo=2;
	int playingMode=modeTwo,playerMode=1;
	int noOfPlayer=3;
	int roomNumber=0;
	int selectedTable=3;
	final Handler handler = new Handler();
	LinearLayout adContainer;
	float screenDensity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_table_select);

		// The starting intent must carry extras, since getExtras is dereferenced at once.
		Bundle extras = getIntent().getExtras();
		playingMode = extras.getInt("playingMode");
		playerMode = extras.getInt("playerMode");
		firstTableBtn=(ImageButton)findViewById(R.id.firstBtn);
		secondTableBtn=(ImageButton)findViewById(R.id.secondBtn);
		thirdTableBtn=(ImageButton)findViewById(R.id.thirdBtn);
		bottomContainer=(RelativeLayout)findViewById(R.id.bottomContainer);
		upperContainer=(RelativeLayout)findViewById(R.id.upperContainer);
		noInternetView=(RelativeLayout)findViewById(R.id.noInternetView);
		
		roomNumberText=(EditText)findViewById(R.id.roomNumberText);
		roomNumberText.setFocusable(false);
		roomNumberText.setClickable(false);
		
		// Single-player mode and group creation hide the upper container and show the OK button,
		// while joining a group (playerMode 2) hides the bottom container instead.
		if(playingMode==modeOne){
			upperContainer.setVisibility(View.GONE);
			((ImageButton)findViewById(R.id.okBtn)).setVisibility(View.VISIBLE);
		}else{
			if(playerMode==1){// create group 
				upperContainer.setVisibility(View.GONE);
				((ImageButton)findViewById(R.id.okBtn)).setVisibility(View.VISIBLE);
			}else{//join group 
				if(playerMode==2){ 
					bottomContainer.setVisibility(View.GONE);
				}
			}
		}
		
		 adContainer=(LinearLayout)findViewById(R.id.adContainer);
			
		 	Display display = this.getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        
	        DisplayMetrics metrics = getResources().getDisplayMetrics();
	        screenDensity = metrics.density;
	        
	        // Converts the screen height in pixels to dp; for example 1920 px at density 3 gives
	        // 640 dp, which selects a 50 dp banner.
	        float dp = (float)((float)size.y/(float)(screenDensity));
	        
	        int adHeightDp;
	        if(dp < 400){
	        	adHeightDp=32;
	        }else if(dp < 720){
	        	adHeightDp=50;
	        }else{
	        	adHeightDp=90;
	        }
	        
	        // Multiplying an int by a float truncates back to int, so 50 dp at density 3 becomes
	        // 150 px for the container height.
	        adHeightDp*=screenDensity;
	        
	        adContainer.getLayoutParams().height=adHeightDp;
		 
			com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(NativeCaller.abc(4));
			
			AdRequest.Builder ab = new AdRequest.Builder();
			ab.addTestDevice("10C425F21B71DAE83CEA8EA1EDD922B0");
			ab.addTestDevice("076FBCD3DD10050B61088B9289724A7F");
			ab.addTestDevice("4CAEFA43CEF0D9D6F6669D6B10519D08");
			ab.addTestDevice("95FDFBCF649DECE9B0145D859B709BEF");
			ab.addTestDevice("4F85495DDCF719834D0BC932C747DD7E");
			ab.addTestDevice("2D546542C62C0CDCCFB05421CE4BDBBF");
			ab.addTestDevice("F5AF91D447DE552960DE225C375CADA4");
			ab.addTestDevice("237AED3806528999627DF15068BBA475");
			ab.addTestDevice("5EACB6CDA4E0E0649F8A61699A0D91BF");
	
			adView.loadAd(ab.build());

	    	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
	    		    ViewGroup.LayoutParams.MATCH_PARENT,
	    		    ViewGroup.LayoutParams.MATCH_PARENT
	    		);
	    	adContainer.addView(adView, params1);
	}
	public void firstTableClicked(View v){
		selectedTable=tableOne;
		firstTableBtn.setImageResource(R.drawable.tick_box_on);
		secondTableBtn.setImageResource(R.drawable.tick_box_off);
		thirdTableBtn.setImageResource(R.drawable.tick_box_off);
	}
	
	public void secondTableClicked(View v){
		selectedTable=tableTwo;
		firstTableBtn.setImageResource(R.drawable.tick_box_off);
		secondTableBtn.setImageResource(R.drawable.tick_box_on);
		thirdTableBtn.setImageResource(R.drawable.tick_box_off);
	}
	
	public void thirdTableClicked(View v){
		selectedTable=tableThree;
		firstTableBtn.setImageResource(R.drawable.tick_box_off);
		secondTableBtn.setImageResource(R.drawable.tick_box_off);
		thirdTableBtn.setImageResource(R.drawable.tick_box_on);
	}
	
	public void okBtnClicked(View v){
		
		// The connectivity check runs only when playingMode is not modeTwo.
		if(playingMode!=modeTwo && !isNetworkAvailable()  ){
			 showNoInternet();
			
		}else{
		
			// The table number 1 to 3 is sent to OnlineActivity as the player count.
			noOfPlayer=selectedTable;
			
			
			final Intent intent = new Intent(TableSelectActivity.this, OnlineActivity.class);
			intent.putExtra("playingMode", playingMode);
			intent.putExtra("playerMode", playerMode);
			intent.putExtra("noOfPlayer", noOfPlayer);
			
			
			if(playerMode==1){
				Random r = new Random();
				// The draw spans 10000 to 109999; values over 99999 lose a digit and become 10000
				// to 10999, so after times ten the result is always six digits ending in 0, and
				// the table is added as the last digit, for example 54321 becoming 543213.
				int rand = r.nextInt(100000)+10000;
				if(rand>99999){
					rand/=10;
				}
				rand*=10;
				roomNumber = rand+selectedTable;
			}else if(playerMode==2){
				// If the text does not parse, roomNumber keeps the value built on the keypad.
				try{  
					roomNumber = Integer.parseInt(roomNumberText.getText().toString());  
					}  
				catch(NumberFormatException nfe){  
					System.out.println("Could not parse " + nfe);  
					}  
			}
		
			Log.d(logTag, "roomNumber:"+roomNumber);
			intent.putExtra("roomNumber", roomNumber);
			
			startActivity(intent);
			finishDelayed();
		}
	}
	
	/**
	 * Key tags 0 to 9 append a digit only while fewer than six digits are entered, tag 10 removes
	 * the last digit, and tag 11 submits only a six-digit number; for example 12345 followed by 6
	 * gives 123456.
	 */
	public void keyBtnClicked(View v){
		
		int tag = Integer.parseInt(v.getTag().toString());
		
		Log.d(logTag, "Tag:"+tag);
		
		if(tag<=9 && roomNumber < 100000){
			roomNumber*=10;
			roomNumber+=tag;
		}else if(tag==10){
			roomNumber/=10;
		}else if(tag==11){
			if(roomNumber>=100000)okBtnClicked(null);
		}
		
		if(roomNumber==0){
			roomNumberText.setText("");
		}else{
			roomNumberText.setText(String.valueOf(roomNumber));
		}
		
		// The keypad OK button stays dimmed until six digits are present.
		if(roomNumber<100000){
			((ImageButton)findViewById(R.id.key_okBtn)).setAlpha((float)0.25);
		}else if(roomNumber>=100000){
			((ImageButton)findViewById(R.id.key_okBtn)).setAlpha((float)1);
		}
	}
	
	public void backBtnClicked(View v){
		this.finish();
	}
	
    /**
     * Finishing 100 ms after startActivity lets the new activity begin before this one closes.
     */
    void finishDelayed(){
    	final Handler handler = new Handler();
    	handler.postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	    	finish();
    	    }
    	}, 100);
    }
    
    boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a connected active network counts; getActiveNetworkInfo returns null when there is none.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Slides the notice into place, then hides it again two seconds later.
     */
    void showNoInternet(){
    	
    	noInternetView.animate().translationY(0).setDuration(200);
    	
    	handler.postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	    	hideNoInternet();
    	    }
    	}, 2000);
    	
    }
     
    /**
     * Moves the notice 50 dp up, converted to pixels by the screen density.
     */
    void hideNoInternet(){
    	float distToDown=50;
    	distToDown*=screenDensity;
    	noInternetView.animate().translationY(-distToDown).setDuration(200);
    }
   
}
