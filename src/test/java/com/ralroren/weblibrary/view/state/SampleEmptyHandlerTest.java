/*
 * Checks that SampleEmptyHandler shows one of its empty, error and loading children at a time, and
 * how it picks the error text. The handler is built on the list module's empty_view with a
 * listener that records every clicked view. The shown and text helpers read the resulting
 * visibility and text back out of the container.
 */
package com.ralroren.weblibrary.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralroren.weblibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The web library's state view on the project's own state layout, the list's empty_view.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleEmptyHandlerTest {
    final View container = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.listmvp_simple_recyclerview, null).findViewById(R.id.empty_view);
    final List<View> clicked = new ArrayList<>();
    /**
     * clicked::add makes the click listener append each clicked view, so the list shows both that
     * a click arrived and on which view.
     */
    final SampleEmptyHandler handler = new SampleEmptyHandler(container, clicked::add) {
        @Override
        protected String onCreateEmptyMsg() {
            return "没有内容";
        }

        @Override
        protected String onCreateDefErrMsg() {
            return "出错了";
        }
    };

    /**
     * Joins the entry names of the visible children in a fixed order and counts none while the
     * container itself is hidden. A result of "loading" therefore means exactly that one child
     * shows; two visible children would give a joined name.
     */
    String shown() {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.empty_data, R.id.error, R.id.loading}) {
            if (container.getVisibility() == View.VISIBLE
                    && container.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(container.getResources().getResourceEntryName(id));
            }
        }
        return shown.toString();
    }

    String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    @Test
    public void eachStateShowsExactlyOneChild() {
        // Hides first, so the loading state must make the container visible again.
        handler.hide();
        handler.setLoading();
        assertEquals("loading", shown());
        handler.emptyData(null);
        assertEquals("empty_data", shown());
        assertEquals("没有内容", text(R.id.empty_msg));
        // Switching to error also hides the empty child left by the previous step.
        handler.setError(500, null);
        assertEquals("error", shown());
    }

    @Test
    public void errorTextFollowsItsPrecedenceAndItsClickReachesTheListener() {
        // With no registered message and null passed in, the default from onCreateDefErrMsg shows.
        handler.setError(500, null);
        assertEquals("出错了", text(R.id.err_msg));
        handler.registMessage(500, "服务器错误");
        // An empty message falls through to the one registered for code 500, while the non-empty
        // message on the next call takes precedence.
        handler.setError(500, "");
        assertEquals("服务器错误", text(R.id.err_msg));
        handler.setError(500, "超时");
        assertEquals("超时", text(R.id.err_msg));

        // The click goes to the error child, and the listener receives that same view.
        container.findViewById(R.id.error).performClick();
        assertEquals(Arrays.asList(container.findViewById(R.id.error)), clicked);
    }
}
