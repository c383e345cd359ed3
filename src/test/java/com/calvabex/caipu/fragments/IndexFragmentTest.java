/*
 * Covers the recipe list: the recipe tab shown first while loading and then in file order, detail
 * opening on a tap, error and retry, the empty state, the parser's accept and refuse rules, and
 * shuffling. readFile holds background work and reads the same asset the list loads into file.
 * openRecipeList builds RecipeActivity only as far as create, wraps the fragment's parser so edit
 * changes the parsed JSON, and only then starts it, so the first load already goes through the
 * wrapper. assertListsTheFile and shownTitles are reused by the other fragment tests.
 */
package com.calvabex.caipu.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.MainActivity;
import com.calvabex.caipu.activitys.RecipeActivity;
import com.calvabex.caipu.bean.IndexItem;
import com.library.mvp.list.data.DataParser;
import com.library.mvp.list.data.DataResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import static com.calvabex.caipu.Screens.holdBackground;
import static com.calvabex.caipu.Screens.openStarted;
import static com.calvabex.caipu.Screens.runBackground;
import static com.calvabex.caipu.Screens.titleOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recipe list: the recipe tab of MainActivity and the list inside RecipeActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class IndexFragmentTest {
    /**
     * The titles of index_page_1.json in file order, which the shown lists are compared with.
     */
    static final List<String> FILE_ORDER = Arrays.asList("番茄炒蛋", "红烧肉", "宫保鸡丁", "麻婆豆腐",
            "糖醋排骨", "清蒸鲈鱼", "可乐鸡翅", "酸辣土豆丝");

    /**
     * A lambda that may throw JSONException; the wrapper in openRecipeList turns that into an
     * AssertionError.
     */
    interface FileEdit {
        void apply(JSONObject file) throws JSONException;
    }

    /**
     * Applied to the data file before IndexFragment's parser reads it; null leaves it as it is.
     */
    FileEdit edit;
    /**
     * The asset's full text, read fresh before each test.
     */
    String file;

    @Before
    public void readFile() throws Exception {
        holdBackground();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("index/index_page_1.json")) {
            // The \\A delimiter matches only the start of input, so next returns the whole stream
            // as one token.
            file = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void recipeTabShowsTheFileInOrderWhileLoadingFirstAndOpensDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Lets the page switch create the second fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        // The load is still held, so the empty view shows its loading state.
        assertTrue(tab.findViewById(R.id.empty_view).isShown());
        assertTrue(tab.findViewById(R.id.loading).isShown());

        runBackground();
        assertFalse(tab.findViewById(R.id.empty_view).isShown());
        RecyclerView grid = tab.findViewById(R.id.recyclerview);
        assertEquals(FILE_ORDER, shownTitles(grid));

        // Child 3 is the fourth recipe, 麻婆豆腐.
        grid.getChildAt(3).performClick();
        Activity detail = openStarted(main);
        assertEquals("麻婆豆腐", titleOf(detail));
    }

    @Test
    public void brokenFileShowsTheParsersMessageAndATapRetries() {
        // Dropping fileName from the third item makes the parser's JSON read fail with that
        // message.
        edit = file -> file.getJSONObject("data").getJSONArray("data").getJSONObject(2).remove("fileName");
        View list = openRecipeList(false).getView();
        runBackground();
        assertTrue(list.findViewById(R.id.error).isShown());
        assertEquals("No value for fileName", ((TextView) list.findViewById(R.id.err_msg)).getText().toString());

        // Clearing edit before the tap makes the retry parse the untouched file.
        edit = null;
        list.findViewById(R.id.error).performClick();
        assertTrue(list.findViewById(R.id.loading).isShown());
        runBackground();
        assertFalse(list.findViewById(R.id.empty_view).isShown());
        assertEquals(FILE_ORDER, shownTitles((RecyclerView) list.findViewById(R.id.recyclerview)));
    }

    @Test
    public void emptyItemArrayShowsTheEmptyState() {
        // A valid page whose item array is empty.
        edit = file -> file.getJSONObject("data").put("data", new JSONArray());
        View list = openRecipeList(false).getView();
        runBackground();
        assertTrue(list.findViewById(R.id.empty_data).isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.listmvp_msg_empty_data),
                ((TextView) list.findViewById(R.id.empty_msg)).getText().toString());
    }

    @Test
    public void parserRules() throws Exception {
        // dataParser is a field, read here without attaching the fragment to any activity.
        DataParser parser = new IndexFragment().dataParser;
        DataResponse ok = parser.parse(file);
        assertTrue(ok.isSuccess());
        assertEquals(1, ok.getCurrPage());
        assertEquals(FILE_ORDER.get(7), ((IndexItem) ok.getData().get(7)).getTitle());

        // With status false, parse returns a response that is not marked success and carries no
        // data.
        JSONObject refused = new JSONObject(file).put("status", false);
        DataResponse notOk = parser.parse(refused.toString());
        assertFalse(notOk.isSuccess());
        assertNull(notOk.getData());

        JSONObject noPages = new JSONObject(file);
        // A missing max_page is reported with the JSONException's message.
        noPages.getJSONObject("data").remove("max_page");
        DataResponse broken = parser.parse(noPages.toString());
        assertFalse(broken.isSuccess());
        assertEquals("No value for max_page", broken.getMsg());
    }

    @Test
    public void shuffleReordersEachParse() {
        IndexFragment fragment = new IndexFragment();
        // shuffle is a field that the parser reads on each parse.
        fragment.shuffle = true;
        // Five file-ordered shuffles of eight items in a row happen once in 10^23 runs.
        for (int i = 0; i < 5; i++) {
            // Returns on the first parse that differs; the loop only spares the test a rare
            // unchanged shuffle.
            if (!FILE_ORDER.equals(titles(fragment.dataParser.parse(file).getData()))) {
                return;
            }
        }
        // Reached only after five unchanged parses, so the test fails here.
        assertNotEquals(FILE_ORDER, titles(fragment.dataParser.parse(file).getData()));
    }

    /**
     * Opens RecipeActivity as RecipeActivity.start does, its list parsing the file through edit.
     */
    IndexFragment openRecipeList(boolean shuffle) {
        // The same key as RecipeActivity.EXTRA_SHUFFLE, which is package-private there and so
        // cannot be used from this package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeActivity.class)
                .putExtra("shuffle", shuffle);
        // Only create: the fragment is added and its parser can be swapped before the activity
        // starts.
        ActivityController<RecipeActivity> controller = Robolectric.buildActivity(RecipeActivity.class, intent).create();
        // commit is asynchronous, so the add is run now to make the fragment findable.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        IndexFragment list = (IndexFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.title_bar_content);
        // Kept so the wrapper still does the real parsing after editing.
        final DataParser fileParser = list.dataParser;
        list.dataParser = json -> {
            try {
                JSONObject file = new JSONObject(json);
                if (edit != null) {
                    edit.apply(file);
                }
                // Reserialised after the edit, so the real parser sees the changed text.
                return fileParser.parse(file.toString());
            } catch (JSONException e) {
                // A JSON error here is the test's, not the parser's, so it fails the test
                // outright.
                throw new AssertionError(e);
            }
        };
        controller.start().resume().visible();
        return list;
    }

    /**
     * Asserts that RecipeActivity's list was handed shuffle and shows each recipe of the file once.
     */
    static void assertListsTheFile(Activity recipes, boolean shuffle) {
        IndexFragment list = (IndexFragment) ((RecipeActivity) recipes).getSupportFragmentManager()
                .findFragmentById(R.id.title_bar_content);
        assertEquals(shuffle, list.shuffle);
        // Lets the held load finish before the rows are read.
        runBackground();
        List<String> shown = shownTitles((RecyclerView) recipes.findViewById(R.id.recyclerview));
        // Set equality ignores order, and the size check then rules out a duplicate hiding a
        // missing recipe.
        assertEquals(new HashSet<>(FILE_ORDER), new HashSet<>(shown));
        assertEquals(FILE_ORDER.size(), shown.size());
    }

    static List<String> shownTitles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Reads each laid-out row's text view; rows off-screen are not children, which is why
            // the config asks for a tall screen.
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((IndexItem) item).getTitle());
        }
        return titles;
    }
}
