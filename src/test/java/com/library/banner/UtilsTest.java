/*
 * Checks the two size helpers in Utils: dip2px scales by screen density and rounds, and
 * getResizedDimension fits one side of an image within maximum bounds while keeping its
 * proportions.
 */
package com.library.banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dip2pxRoundsToTheNearestPixel() {
        // Under xxhdpi the density is 3, so 4 dp gives 12 px and 1.5 dp gives 4.5, which rounds up
        // to 5.
        assertEquals(12, Utils.dip2px(RuntimeEnvironment.getApplication(), 4));
        assertEquals(5, Utils.dip2px(RuntimeEnvironment.getApplication(), 1.5f));
    }

    @Test
    public void resizedDimensionKeepsTheAspectRatioWithinBothMaxima() {
        assertEquals(80, Utils.getResizedDimension(0, 0, 80, 50));
        // With only the second maximum set, the ratio 100 / 50 = 2 scales the primary side 80 to
        // 160; with both maxima zero, the actual 80 comes back.
        assertEquals(160, Utils.getResizedDimension(0, 100, 80, 50));
        assertEquals(200, Utils.getResizedDimension(200, 0, 400, 300));
        // Fitting 300 into 100 gives 400 × 100 / 300 = 133.3, truncated to 133, which is under the
        // 200 cap; the next case scales to 266, which exceeds 200, so the cap wins.
        assertEquals(133, Utils.getResizedDimension(200, 100, 400, 300));
        assertEquals(200, Utils.getResizedDimension(200, 200, 400, 300));
    }
}
