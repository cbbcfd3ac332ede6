/*
 * Image view for one playing card that draws its face, its back or an overlaid variant from
 * drawable resources looked up by name. Each draw turns a value into the name "c" plus a mapped
 * number, resolves that name to a resource id and decodes the bitmap. The card's fields are saved
 * to and restored from the owning activity's preferences under keys prefixed by a card name. Both
 * constructors cast the context, so the view works only inside MainActivity_29.
 */
package com.aldeto.callbridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class Card_29 extends AppCompatImageView {
    MainActivity_29 mainActivity;
    public boolean isPlayAble, isSeventhCard;
    public int imageValue, pointValue, state;
    final int noValue = -1;

    /**
     * Index 0 is a placeholder, and values 1 to 33 pick drawable numbers: value 1 loads "c6" and
     * value 33, the back, loads "c54"; mapImageId never reaches the last entry.
     */
    int[] imageIdMap = {0, 6,7,11,12,9,13,8,10,19,20,24,25,22,26,21,23,32,33,37,38,35,39,34,36,45,46,50,51,48,52,47,49,54,53};
    boolean flipEnabled;

    public Card_29(Context context) {
        super(context);
        // resetCard runs only in this constructor, so cards inflated through the two-argument one
        // start with imageValue 0 and flipEnabled unset.
        mainActivity = (MainActivity_29) context;
        resetCard();
    }

    public Card_29(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainActivity = (MainActivity_29) context;
    }

    void resetCard() {
        flipEnabled = mainActivity.isLargeScreen(mainActivity);
        // 33 is the value that every back-showing method loads.
        imageValue = 33;
        pointValue = 0;
    }

    public void saveState(String cardName) {
        SharedPreferences.Editor editor = mainActivity.getPreferences(mainActivity.MODE_PRIVATE).edit();
        editor.putInt(cardName + "imageValue", imageValue);
        editor.putInt(cardName + "pointValue", pointValue);
        editor.putInt(cardName + "state", state);
        editor.putBoolean(cardName + "isPlayAble", isPlayAble);
        editor.putBoolean(cardName + "is7thCard", isSeventhCard);
        // commit writes synchronously; five keys share the cardName prefix, so distinct names keep
        // cards from overwriting each other.
        editor.commit();
    }

    public void restoreState(String cardName) {
        SharedPreferences preferences = mainActivity.getPreferences(mainActivity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Missing keys restore as 0 or false; imageValue 0 lies outside 1 to 33 and so loads "c0"
        // unmapped.
        imageValue = preferences.getInt(cardName + "imageValue", 0);
        pointValue = preferences.getInt(cardName + "pointValue", 0);
        state = preferences.getInt(cardName + "state", 0);
        isPlayAble = preferences.getBoolean(cardName + "isPlayAble", false);
        isSeventhCard = preferences.getBoolean(cardName + "is7thCard", false);
    }

    /**
     * Stores the face and points and marks the card playable but draws the back, so the face
     * appears only after showImageValue or showCurrentImage.
     */
    public void setCard(int playingCardValue, int playingCardPoint, int cardNumber) {
        isPlayAble = true;
        imageValue = playingCardValue;
        pointValue = playingCardPoint;
        setImage(33);
    }

    public void showBack() {
        setImage(33);
    }

    public void showImageValue() {
        setImage(imageValue);
    }

    void showSelectedImage() {
        // Values 71 and 72 are above 33, so mapImageId passes them through as "c71" and "c72".
        setImageBitmap(overlay(loadBitmap(imageValue), loadBitmap(71)));
    }

    void showHighlightImage() {
        setImageBitmap(overlay(loadBitmap(33), loadBitmap(72)));
    }

    void showCurrentImage() {
        setImageBitmap(loadBitmap(imageValue));
    }

    void showBackImage() {
        setImageBitmap(loadBitmap(33));
    }

    void setImage(int value) {
        setImageBitmap(loadBitmap(value));
    }

    Bitmap loadBitmap(int value) {
        String x = "c" + String.valueOf(mapImageId(value));
        // getIdentifier returns 0 when no drawable matches; the -1 default survives only if the
        // lookup throws.
        int resId = getResourceId(x, "drawable", mainActivity.getPackageName());
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    int mapImageId(int value) {
        if (value > 0 && value <= 33) {
            return imageIdMap[value];
        } else {
            return value;
        }
    }

    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        int imageIdentifier = -1;
        try {
            imageIdentifier = getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageIdentifier;
    }

    public static Bitmap overlay(Bitmap back, Bitmap front) {
        // The result takes the back's size and pixel config, and the front is drawn unscaled at
        // the top-left, so any part beyond those bounds is cut off.
        Bitmap imageOverlay = Bitmap.createBitmap(back.getWidth(), back.getHeight(), back.getConfig());
        Canvas canvas = new Canvas(imageOverlay);
        canvas.drawBitmap(back, new Matrix(), null);
        canvas.drawBitmap(front, 0, 0, null);
        return imageOverlay;
    }
}
