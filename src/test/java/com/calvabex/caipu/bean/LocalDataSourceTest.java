/*
 * Drives LocalDataSource with held AsyncTasks and a parser that reports the text's length,
 * recording each callback as a string. It checks four things: onPreLoad comes at once; a second
 * load started while the first is pending adds nothing; the response carries the request's refresh
 * flag; and a missing asset still ends in onLoadFinish, with a null message and refresh off.
 */
package com.calvabex.caipu.bean;

import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.DataSource;
import com.library.mvp.list.data.request.DataRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.calvabex.caipu.Screens.holdBackground;
import static com.calvabex.caipu.Screens.runBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalDataSourceTest {

    @Test
    public void tellsTheStartThenHandsOverTheRefreshFlagAndDropsASecondLoad() {
        holdBackground();
        final List<String> calls = new ArrayList<>();
        DataSource.LoadDataCallback callback = new DataSource.LoadDataCallback() {
            @Override
            public void onPreLoad() {
                calls.add("pre");
            }

            @Override
            public void onLoadFinish(DataResponse response) {
                calls.add(response.getMsg() + " refresh=" + response.isRefresh());
            }
        };
        // The parser's message is the file's length, so the assertions can see that text was read
        // without depending on its content.
        LocalDataSource source = new LocalDataSource(RuntimeEnvironment.getApplication(), json -> {
            DataResponse response = new DataResponse();
            response.setMsg(json.length() + " chars");
            return response;
        });
        source.loadData(new DataRequest.Builder().setRefresh(true).setUrl("index/index_page_1.json").builder(), callback);
        source.loadData(new DataRequest.Builder().setUrl("index/index_page_1.json").builder(), callback);
        // Only the first load's pre is recorded: background work is held, and the second load adds
        // no callback at all.
        assertEquals(1, calls.size());
        runBackground();
        assertEquals("pre", calls.get(0));
        assertEquals(2, calls.size());
        // calls.get(1) belongs to the first load, whose request set refresh.
        assertTrue(calls.get(1).endsWith(" chars refresh=true"));

        source.loadData(new DataRequest.Builder().setUrl("index/missing.json").builder(), callback);
        runBackground();
        // Index 3, because index 2 is the third load's pre.
        assertEquals("null refresh=false", calls.get(3));
    }
}
