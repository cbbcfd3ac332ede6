/*
 * Stand-in for the Google Mobile Ads SDK's AdSize (com.google.android.gms.ads.AdSize).
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width; the height follows the screen (32, 50 or 90 dp). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2, "smart_banner");

    private final int width;
    private final int height;
    private final String name;

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + width + "x" + height + ")";
    }
}
