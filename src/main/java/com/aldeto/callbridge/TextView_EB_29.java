/*
 * A TextView that loads the ebrimabd font from assets in every constructor and applies it with
 * style 1, which is Typeface.BOLD, so each instance creates its own Typeface.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextView_EB_29 extends TextView {

	  public TextView_EB_29(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init();
	  }

	  public TextView_EB_29(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init();
	  }

	  public TextView_EB_29(Context context) {
	    super(context);
	    init();
	  }

	  public void init() {
		  Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/ebrimabd.ttf");
	    setTypeface(tf ,1);

	  }

	}
