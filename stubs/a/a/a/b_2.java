/*
 * Stand-in for the progress dialog a.a.a.b_2 (ACProgressFlower) and its builder b_2.a_2: a real
 * Dialog that shows a spinner in the theme colour on a rounded panel, with an optional text.
 */
package a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds a dialog that cannot be cancelled and has no title, from settings that the chained
 * builder a_2 collects; a_2's a() constructs it. The content is a rounded black panel at the
 * builder's opacity, holding a spinner in the theme colour (API 21 and up) that is mirrored for
 * direction 101, and a label in the fade colour when the text is set and not empty.
 */
public class b_2 extends Dialog {
    /** ACProgressConstant.DIRECT_ANTI_CLOCKWISE; DIRECT_CLOCKWISE is 100. */
    private static final int DIRECT_ANTI_CLOCKWISE = 101;

    private b_2(a_2 builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        float density = builder.context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(Math.round(builder.backgroundAlpha * 255), 0, 0, 0));
        background.setCornerRadius(12 * density);
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminate(true);
        if (Build.VERSION.SDK_INT >= 21) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        }
        if (builder.direction == DIRECT_ANTI_CLOCKWISE) {
            spinner.setScaleX(-1f);
        }
        panel.addView(spinner);

        if (builder.text != null && !builder.text.isEmpty()) {
            TextView label = new TextView(builder.context);
            label.setText(builder.text);
            label.setTextColor(builder.fadeColor);
            label.setGravity(Gravity.CENTER);
            panel.addView(label);
        }
        setContentView(panel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** ACProgressFlower.Builder. */
    public static class a_2 {
        private final Context context;
        private int direction = 100;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private float backgroundAlpha = 0.5f;
        private String text;

        public a_2(Context context) {
            this.context = context;
        }

        /** direction(DIRECT_CLOCKWISE 100 or DIRECT_ANTI_CLOCKWISE 101). */
        public a_2 c(int direction) {
            this.direction = direction;
            return this;
        }

        /** themeColor(color): the spinner's colour. */
        public a_2 a(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** bgAlpha(alpha): the panel's opacity, 0 to 1. */
        public a_2 a(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /** text(text): shown under the spinner when not empty. */
        public a_2 a(String text) {
            this.text = text;
            return this;
        }

        /** fadeColor(color): the text's colour. */
        public a_2 b(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        /** build(). */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
