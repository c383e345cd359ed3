/*
 * Opens MainActivity, moves the pager to the categories page and reads every RecyclerView row. It
 * checks the category names in order, which rows show a group header and divider, and that tapping
 * a name opens RecipeActivity titled with that name and with shuffle on.
 */
package com.calvabex.caipu.fragments;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calvabex.caipu.Screens.holdBackground;
import static com.calvabex.caipu.Screens.openStarted;
import static com.calvabex.caipu.Screens.titleOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The categories tab, the third page of MainActivity; the screen is tall enough for every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassfyFragmentTest {

    @Test
    public void listsElevenNamesUnderTwoHeadersAndOpensTheShuffledListOfOne() throws Exception {
        // Held before the activity is built, so no task runs before the assertions expect it.
        holdBackground();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Runs the page switch's pending fragment work, so the third fragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the third fragment added, which is the categories page.
        ClassfyFragment tab = (ClassfyFragment) main.getSupportFragmentManager().getFragments().get(2);
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerview);

        List<String> names = new ArrayList<>();
        List<String> headers = new ArrayList<>();
        // Only laid-out children are read, which is why the config asks for a tall screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tv_classfy)).getText().toString());
            TextView header = row.findViewById(R.id.tv_title);
            // The header and its divider show only on the first row of a group.
            assertEquals(header.getVisibility(), row.findViewById(R.id.divider).getVisibility());
            if (header.getVisibility() == View.VISIBLE) {
                // The index and the header text together pin where each group starts: rows 0 and
                // 7.
                headers.add(i + " " + header.getText());
            }
        }
        assertEquals(Arrays.asList("川菜", "湘菜", "粤菜", "东北菜", "清真菜", "闽菜", "浙菜",
                "日本料理", "韩国料理", "法国菜", "意大利菜"), names);
        assertEquals(Arrays.asList("0 中华料理", "7 外国菜谱"), headers);

        // Row 1 is 湘菜. Robolectric only records the started activity, so openStarted builds it.
        rows.getChildAt(1).findViewById(R.id.tv_classfy).performClick();
        Activity recipes = openStarted(main);
        assertEquals("湘菜", titleOf(recipes));
        // true: the list must be handed shuffle and show the file's recipes in any order.
        IndexFragmentTest.assertListsTheFile(recipes, true);
    }
}
