/*
 * Every constructor loads the bundled Century Gothic bold font and applies it in bold style.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            applyCustomFont();
        }

        public MyTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            applyCustomFont();
        }

        public MyTextView(Context context) {
            super(context);
            applyCustomFont();
        }

        /**
         * Creates a new Typeface from the asset on each call, so each instance loads the file
         * again.
         */
        public void applyCustomFont() {
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/CenturyGothicBold.ttf");
            setTypeface(customFont,Typeface.BOLD);
        }
}
