/*
 * Checks that MainActivity comes up with three titled pager pages and the home tab selected: the
 * adapter's count and titles, current item 0, and that the first fragment the manager holds is a
 * SpecialFragment marked visible to the user.
 */
package com.calvabex.caipu.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.calvabex.caipu.R;
import com.calvabex.caipu.fragments.SpecialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithItsThreePagesTheHomeTabFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        PagerAdapter adapter = viewPager.getAdapter();

        assertEquals(3, adapter.getCount());
        assertEquals("首页", adapter.getPageTitle(0));
        assertEquals("菜谱", adapter.getPageTitle(1));
        assertEquals("分类", adapter.getPageTitle(2));
        assertEquals(0, viewPager.getCurrentItem());
        // get(0) is the first fragment added. FragmentPagerAdapter also creates the neighbouring
        // page, so index 0 is the shown page because it is created first.
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof SpecialFragment);
        // FragmentPagerAdapter sets the user-visible hint on the current page's fragment, so this
        // confirms the home page is the one shown.
        assertTrue(shown.getUserVisibleHint());
    }
}
