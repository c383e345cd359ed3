/*
 * Checks how CommonActionBarView shows its titles and action slots: setting one kind of title
 * hides the other, and each action slot shows the text, the icon or neither of the ActionItem it
 * was given. Each test gets its own bar because JUnit makes a new instance per test method, so
 * visibility left by one test does not reach another.
 */
package com.library.customtopbar;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonActionBarViewTest {
    final CommonActionBarView bar = new CommonActionBarView(RuntimeEnvironment.getApplication());

    int visibility(int id) {
        return bar.findViewById(id).getVisibility();
    }

    @Test
    public void centreAndLeftTitlesExcludeEachOther() {
        bar.setCenterTitle("菜谱");
        assertEquals(View.VISIBLE, visibility(R.id.tv_title));
        assertEquals(View.GONE, visibility(R.id.left_title_view));
        // Switching to a left title hides the centre title again, so only the last title call
        // decides which view shows.
        bar.setLeftTitle("分类");
        assertEquals(View.GONE, visibility(R.id.tv_title));
        assertEquals(View.VISIBLE, visibility(R.id.left_title_view));
    }

    @Test
    public void actionShowsItsTitleElseItsIconElseNothingAndNullHidesTheSlot() {
        final List<String> clicks = new ArrayList<>();
        // The first left item has both a title and an icon, and the title wins; the second has
        // only an icon, so its icon shows.
        bar.setLeftActionItem(new CommonActionBarView.ActionItem("back").setTitle("返回")
                        .setDrawableResId(R.drawable.placeholde).setOnClickListener(v -> clicks.add("back")),
                new CommonActionBarView.ActionItem("icon").setDrawableResId(R.drawable.placeholde));
        // An item with neither title nor icon leaves its slot visible with both children gone,
        // while null hides the whole second slot.
        bar.setRightActionItem(new CommonActionBarView.ActionItem("none"), null);

        assertEquals(View.VISIBLE, visibility(R.id.left_action_1_text));
        assertEquals(View.GONE, visibility(R.id.left_action_1_icon));
        assertEquals(View.GONE, visibility(R.id.left_action_2_text));
        assertEquals(View.VISIBLE, visibility(R.id.left_action_2_icon));
        assertEquals(View.VISIBLE, visibility(R.id.right_action_1));
        assertEquals(View.GONE, visibility(R.id.right_action_1_text));
        assertEquals(View.GONE, visibility(R.id.right_action_1_icon));
        assertEquals(View.GONE, visibility(R.id.right_action_2));

        // The listener sits on the slot container left_action_1, not on its text child, and one
        // click gives exactly one call.
        bar.findViewById(R.id.left_action_1).performClick();
        assertEquals(1, clicks.size());
    }
}
