/*
 * Opens MainActivity on the home tab with background tasks held and checks what SpecialFragment
 * shows. It covers the banner's three pages and dots, its three-second turning that wraps, turning
 * stopping on pause, and that tapping the banner, a recipe tile, an ingredient tile or the
 * recommended heading opens the matching screen with the expected title.
 */
package com.calvabex.caipu.fragments;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.DetailActivity;
import com.calvabex.caipu.activitys.MainActivity;
import com.calvabex.caipu.activitys.RecipeActivity;
import com.calvabex.caipu.activitys.ShiCaiActivity;
import com.library.banner.ConvenientBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.calvabex.caipu.Screens.holdBackground;
import static com.calvabex.caipu.Screens.openStarted;
import static com.calvabex.caipu.Screens.titleOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, as MainActivity shows it first; the screen is tall enough for a whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SpecialFragmentTest {
    /**
     * Kept so a test can move the activity's lifecycle, as the pause test does.
     */
    ActivityController<MainActivity> controller;
    MainActivity home;
    ConvenientBanner banner;
    ViewPager pages;

    @Before
    public void openHome() {
        holdBackground();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        banner = home.findViewById(R.id.convenientBanner);
        // ConvenientBanner's constructor adds the pager before the dot row, so the pager is child
        // 0.
        pages = (ViewPager) banner.getChildAt(0);
    }

    @Test
    public void bannerShowsThreePagesTurnsAndWrapsAndOpensThePageTitle() throws Exception {
        // The page count and the dot count both follow the item list that setPages was given.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, banner.getIndicator().getChildCount());
        // Dot 0 is selected before any turn.
        assertSelectedDot(0);
        // The shown page was added first, its neighbour after it.
        pages.getChildAt(0).performClick();
        Activity list = openStarted(home);
        assertTrue(list instanceof RecipeActivity);
        // A banner page opens RecipeActivity titled with the page's title.
        assertEquals("七夕不孤单", titleOf(list));

        // Each 3000 ms of looper time is one turn, so three turns go to 1, then 2, then wrap to 0.
        for (int next : new int[]{1, 2, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(next, pages.getCurrentItem());
            assertSelectedDot(next);
        }
    }

    @Test
    public void bannerStopsTurningWhenTheTabPauses() {
        // The test expects the pause to stop the turning: after two intervals the page is still 0.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pages.getCurrentItem());
    }

    void assertSelectedDot(int selected) {
        ViewGroup dots = banner.getIndicator();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // getCreatedFromResId gives the resource the drawable was made from, so each dot is
            // compared by resource id.
            int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            // The selected dot must show the focused drawable and every other dot the plain one.
            assertEquals(i == selected ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator, dot);
        }
    }

    @Test
    public void recipeTileOpensDetailWithItsNameAndBackClosesIt() throws Exception {
        // recipe_1_image is the tile whose recipe is 羊肝炒饭.
        home.findViewById(R.id.recipe_1_image).performClick();
        Activity detail = openStarted(home);
        assertTrue(detail instanceof DetailActivity);
        assertEquals("羊肝炒饭", titleOf(detail));

        // left_action_1 is the back item TitleBarActivity put on the left, and its click finishes
        // the activity.
        detail.findViewById(R.id.left_action_1).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void ingredientTileOpensShiCaiWithItsName() throws Exception {
        // The label is checked first, so the title is known to come from the tile's own name.
        assertEquals("带鱼", ((TextView) home.findViewById(R.id.shicai_tv_3)).getText());
        home.findViewById(R.id.shicai_img_3).performClick();
        Activity shiCai = openStarted(home);
        assertTrue(shiCai instanceof ShiCaiActivity);
        assertEquals("带鱼", titleOf(shiCai));
    }

    @Test
    public void recommendedHeadingOpensTheDailyList() throws Exception {
        home.findViewById(R.id.tv_recommend_title).performClick();
        Activity daily = openStarted(home);
        assertEquals("每日推荐", titleOf(daily));
        // false: the daily list is not shuffled but still shows each recipe of the file once.
        IndexFragmentTest.assertListsTheFile(daily, false);
    }
}
