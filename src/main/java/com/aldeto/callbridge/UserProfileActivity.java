/*
 * Profile screen that reads the player name and game counts from the "enter" preferences, shows
 * them, and writes the edited name back on leaving. Both exits, the back key and the tick button,
 * save the name first and then return result code 1 after a 200 ms delay that matches the fade
 * animation.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class UserProfileActivity extends Activity {

	EditText nameEditText;
	String playerName="";
	String randomPlayerName="";
	ImageView backgroundImageView;
	TextView gamesPlayedText,gamesWonText,gamesLostText;
	int gamesPlayed=0,gamesWon=0,gamesLost=0;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile); 
        
        loadStats();
        
        
        nameEditText = (EditText)findViewById(R.id.editText);
        
        // A name equal to the stored random name is left out, so the field stays empty.
        if(!playerName.equals(randomPlayerName)){
        	nameEditText.setText(playerName);
        }
        
        // Places the cursor after any prefilled name.
        nameEditText.setSelection(nameEditText.getText().length());
        
        backgroundImageView=(ImageView)findViewById(R.id.backgroundImageView);
        
        gamesPlayedText=(TextView)findViewById(R.id.textGamesPlayed);
        gamesPlayedText.setText(String.valueOf(gamesPlayed));
        
        gamesWonText=(TextView)findViewById(R.id.textGamesWon);
        gamesWonText.setText(String.valueOf(gamesWon));
        
        gamesLostText=(TextView)findViewById(R.id.textGamesLost);
        gamesLostText.setText(String.valueOf(gamesLost));
        
		final Handler handler = new Handler();
    	// The short delay lets the layout appear before the background fades in.
    	handler.postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	    	backgroundImageView.animate().alpha(1).setDuration(200);
    	    }
    	}, 10);
       
      
    }
	
	void loadStats(){
		SharedPreferences settings = getSharedPreferences("enter", Context.MODE_PRIVATE);
		playerName = settings.getString("playerName", "");
		randomPlayerName = settings.getString("randomPlayerName", "");
		gamesPlayed = settings.getInt("gamesPlayed", 0);
		gamesWon = settings.getInt("gamesWon", 0);
		gamesLost = settings.getInt("gamesLost", 0);
	}
	
	/**
	 * Stores whatever the field holds, including an empty string; commit writes synchronously
	 * before the delayed finish.
	 */
	void savePlayerName(){
		SharedPreferences settings = getSharedPreferences("enter", Context.MODE_PRIVATE);
		playerName = settings.getString("playerName", "");
		SharedPreferences.Editor editor = settings.edit();
        editor.putString("playerName", nameEditText.getText().toString());
        editor.commit();
	}
		
	@Override
	public void onBackPressed() {

		savePlayerName();
    
		// Unlike the tick path, the back key animates the background to full opacity rather than
		// fading it out.
		backgroundImageView.animate().alpha(1).setDuration(200);
		
		final Handler handler = new Handler();
    	handler.postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	    	Intent returnIntent = new Intent();
                setResult(1,returnIntent);     
                finish();
    	    }
    	}, 200);
	
	}
	
	public void tickBtnClicked(View v){
		
		savePlayerName();
		        
		backgroundImageView.animate().alpha(0).setDuration(200);
		
		final Handler handler = new Handler();
    	// The 200 ms delay equals the fade duration, so the activity finishes once the background
    	// has faded.
    	handler.postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	    	Intent returnIntent = new Intent();
                setResult(1,returnIntent);     
                finish();
    	    }
    	}, 200);
		
	}
	
}
