/*
 * Drives FullscreenActivity through a subclass that counts goToMain calls instead of opening
 * another screen. One test checks that the pager holds three pages with one indicator dot each,
 * and that only the dot for the current page uses the focused drawable. The other checks that both
 * the jump button and the first page's image call goToMain once and finish the activity.
 */
package com.library.launcherview;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

    /**
     * A caller's guide: goToMain is where it opens its next screen.
     */
    public static class Guide extends FullscreenActivity {
        /**
         * Counts calls, so a test can tell one call apart from several.
         */
        int wentToMain;

        @Override
        protected void goToMain() {
            wentToMain++;
        }
    }

    @Test
    public void onePageAndDotPerImageTheShownDotFocused() {
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertFocusedDot(guide, 0);
        // Switching without smooth scrolling makes the page change take effect at once, so the
        // dots can be checked straight after.
        pages.setCurrentItem(2, false);
        assertFocusedDot(guide, 2);
    }

    static void assertFocusedDot(Guide guide, int focused) {
        ViewGroup dots = guide.findViewById(R.id.indicator_layout);
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Compares the resource id each dot's background was created from, since the drawable
            // objects themselves cannot be compared.
            assertEquals(i == focused ? R.drawable.launcher_ic_page_indicator_focused : R.drawable.launcher_ic_page_indicator,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void jumpButtonAndPageImageGoToMainAndFinish() {
        Guide jumped = Robolectric.buildActivity(Guide.class).setup().get();
        jumped.findViewById(R.id.btn_jump).performClick();
        assertEquals(1, jumped.wentToMain);
        // isFinishing is true once finish has been called, which is how the test sees that the
        // activity closes after going to main.
        assertTrue(jumped.isFinishing());

        Guide tapped = Robolectric.buildActivity(Guide.class).setup().get();
        ((ViewPager) tapped.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(1, tapped.wentToMain);
        assertTrue(tapped.isFinishing());
    }
}
