package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeCallerTest {

    @BeforeClass
    public static void loadLibrary() {
        System.loadLibrary("native-lib");
    }

    /** Slots 0..12 hold the hand in ascending order, slot 13 is unused, as MainActivity passes it. */
    static int[] hand(int... cards) {
        int[] h = new int[14];
        System.arraycopy(cards, 0, h, 0, 13);
        return h;
    }

    @Test
    public void callGrowsWithTheHandAndStaysInThePickerRange() {
        // No ace, no guarded honour, two small trumps: the lowest call.
        int weak = NativeCaller.I(hand(1, 2, 3, 4, 14, 15, 16, 17, 27, 28, 29, 40, 41));
        // Three plain aces with their kings, and the four top trumps.
        int strong = NativeCaller.I(hand(12, 13, 25, 26, 38, 39, 45, 46, 48, 49, 50, 51, 52));
        // A void in one plain suit, with trumps to spare, adds ruffs to the same honours.
        int ruffing = NativeCaller.I(hand(1, 2, 3, 13, 14, 15, 16, 26, 40, 41, 42, 43, 52));
        int balanced = NativeCaller.I(hand(1, 2, 3, 13, 14, 15, 26, 27, 28, 39, 40, 41, 52));
        assertEquals(2, weak);
        assertEquals(8, strong);
        assertTrue(ruffing > balanced);
        assertTrue(balanced >= 2 && balanced <= 8);
    }

}
