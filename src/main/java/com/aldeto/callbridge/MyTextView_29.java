/*
 * A text view that, from each of its three constructors, loads a font file from the app's assets
 * and applies it as its typeface in bold, so every instance gets the same look without extra
 * setup.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextView_29 extends AppCompatTextView {

    public MyTextView_29(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    public MyTextView_29(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public MyTextView_29(Context context) {
        super(context);
        applyCustomFont();
    }

    public void applyCustomFont() {
        // Called only after super has run, since getContext() and setTypeface need the base view
        // to be built first.
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/CaviarDreams.ttf");
        setTypeface(customFont, Typeface.BOLD);
    }
}
