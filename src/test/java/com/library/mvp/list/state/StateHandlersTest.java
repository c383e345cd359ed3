/*
 * Runs the same error-text check against both handlers on the list module's own layouts, then
 * checks the page handler's empty text. The shared helper makes each handler prove the same
 * precedence, so a change to how one of them resolves messages fails for that handler alone.
 */
package com.library.mvp.list.state;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.library.mvp.list.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The page and footer state handlers on the list's own layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class StateHandlersTest {

    /**
     * Inflating with a null root returns the layout's own root view, with no parent.
     */
    static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    /**
     * The order matters: the default message is checked before any message is registered for 404,
     * and the empty string after. This shows that an empty message falls through to the registered
     * one, while a non-empty message wins outright.
     */
    static void assertErrorPrecedence(StateHandler handler, TextView text, String defaultMessage) {
        handler.setError(404, "gone");
        assertEquals("gone", text.getText().toString());
        handler.setError(404, null);
        assertEquals(defaultMessage, text.getText().toString());
        handler.registMessage(404, "not found");
        handler.setError(404, "");
        assertEquals("not found", text.getText().toString());
        assertTrue(handler.isError());
    }

    @Test
    public void pageHandlerErrorTextFollowsItsPrecedence() {
        View container = inflate(R.layout.listmvp_simple_recyclerview).findViewById(R.id.empty_view);
        // Its default error message is null, which is what leaves the literal fallback to be
        // shown.
        StateHandler page = new SampleEmptyHandler(container, null) {
            @Override
            protected String onCreateEmptyMsg() {
                return "empty";
            }

            @Override
            protected String onCreateDefErrMsg() {
                return null;
            }
        };
        // With no default error registered, the literal one stands in.
        assertErrorPrecedence(page, (TextView) container.findViewById(R.id.err_msg), "unknow error");
        // emptyData with null still shows the text from onCreateEmptyMsg.
        page.emptyData(null);
        assertEquals("empty", ((TextView) container.findViewById(R.id.empty_msg)).getText().toString());
    }

    @Test
    public void footHandlerErrorTextFollowsTheSamePrecedence() {
        View foot = inflate(R.layout.listmvp_footer_view);
        // The footer layout serves as its own root, and the handler gets no click listener.
        StateHandler handler = new SimpleFootStateHandler(foot, null);
        assertErrorPrecedence(handler, (TextView) foot.findViewById(R.id.tv_error_state), "error!");
    }
}
