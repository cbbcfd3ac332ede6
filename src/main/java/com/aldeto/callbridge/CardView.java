/*
 * An ImageView that holds one card's state and shows a drawable named "c" plus a number; setImage
 * swaps the picture through loadBitmap, which keeps at most one decoded bitmap per view and
 * recycles the old one before decoding the next.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.widget.ImageView;

public class CardView extends ImageView {
	
	public boolean highlighted;
	public int cardValue;
	public int index;
	public int deckSize;
	public int frame;
	// Seat that played this card: 1 bottom, 2 right, 3 top, 4 left (set by OnlineActivity).
	public int owner;
	public boolean faceUp;
	public boolean selected;
	final int slot=0;
	Bitmap bitmap = null;
	public int rotation=0;
	Point position = new Point();
	
	public CardView(Context context) {
	    super(context);
	    index=0;
	    initDefaults();
	}
	
	void initDefaults(){
		deckSize=52;
	}
	
	public void setCard(int cardIndex,int deckIndex){

		cardValue = cardIndex;
		frame = 0;
		faceUp = true;
		setImage(53);
		
	}
	
	/**
	 * The view is cleared first because loadBitmap recycles the bitmap currently shown, so the
	 * view must drop that bitmap before it is recycled.
	 */
	void setImage(int resource){
		setImageBitmap(null);
		setImageBitmap(loadBitmap(resource));
	}
	
	Bitmap loadBitmap(int resource){
		
		String resourceId = "c"+String.valueOf(resource);
		
		int drawableResourceId = getResourceId(resourceId, "drawable", "com.aldeto.callbridge");
		
		if(bitmap != null) {
	        bitmap.recycle();
	        bitmap = null;
	    }
		
		bitmap =  BitmapFactory.decodeResource(getResources(), drawableResourceId);
		
		return bitmap;
	}
	
	/**
	 * getIdentifier gives 0 when no drawable has that name; -1 comes back only if the lookup
	 * throws.
	 */
	public int getResourceId(String variableName, String resourcename, String packagename)
	{
	    try {
	     return getResources().getIdentifier(variableName, resourcename, packagename);
	    } catch (Exception e) {
	     e.printStackTrace();
	     return -1;
	    }
	 }


}
