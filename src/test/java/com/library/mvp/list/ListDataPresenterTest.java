/*
 * Drives ListDataPresenter through one refresh and one paging request and checks the view calls
 * that each answer causes. The data source only stores the request and its callback, so each test
 * sends a load and then calls finish with a made-up response to play the source's reply. The
 * fields calls, requests and dataCount are the state the fakes share with the assertions.
 */
package com.library.mvp.list;

import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.DataSource;
import com.library.mvp.list.data.request.DataRequest;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * ListDataPresenter against a view that records its calls and a source that a test answers.
 */
public class ListDataPresenterTest {
    final List<String> calls = new ArrayList<>();
    final List<DataRequest> requests = new ArrayList<>();
    int dataCount;
    DataSource.LoadDataCallback callback;

    /**
     * A dynamic proxy stands in for the view: getDataCount returns the test's dataCount, every
     * other call is logged as its name plus its arguments, and methods returning boolean answer
     * false while the rest answer null.
     */
    final ListContract.ViewDelegate view = (ListContract.ViewDelegate) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{ListContract.ViewDelegate.class}, (proxy, method, args) -> {
                if (method.getName().equals("getDataCount")) {
                    return dataCount;
                }
                // Arguments are appended with Arrays.toString, which is why expected entries read
                // like "setDataLoading[true]" and why some checks compare only a prefix.
                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                return method.getReturnType() == boolean.class ? false : null;
            });

    final DataRequest refresh = new DataRequest.Builder().setRefresh(true).setUrl("page1").builder();
    final DataRequest more = new DataRequest.Builder().setUrl("page2").builder();

    /**
     * The source never loads anything. loadData keeps only the latest callback, so finish always
     * answers the most recent request.
     */
    final ListDataPresenter presenter = new ListDataPresenter(new DataSource() {
        @Override
        public void loadData(DataRequest request, LoadDataCallback loadCallback) {
            requests.add(request);
            callback = loadCallback;
        }

        @Override
        public void cancelLoadData(Object tag) {
        }

        @Override
        public boolean isLoadData() {
            return false;
        }
    }, view);

    static DataResponse response(boolean success, boolean isRefresh, List<?> data) {
        DataResponse response = new DataResponse();
        response.setSuccess(success);
        response.setRefresh(isRefresh);
        response.setData(data);
        response.setMsg(success ? null : "boom");
        return response;
    }

    /**
     * Clearing first leaves calls holding only what this response triggered.
     */
    void finish(DataResponse response) {
        calls.clear();
        callback.onLoadFinish(response);
    }

    @Test
    public void refreshSetsTheDataAndMoreAddsIt() {
        presenter.loadData(refresh);
        callback.onPreLoad();
        // onPreLoad clears any error and the empty view before turning loading on.
        assertEquals(Arrays.asList("hideError", "setEmptyView[false]", "setDataLoading[true]"), calls);
        finish(response(true, true, Collections.singletonList("a")));
        assertEquals("setDataLoading[false]", calls.get(0));
        // Loading is turned off before the data is set. A refresh response goes to setData, while
        // the non-refresh one below goes to addData.
        assertEquals("setData[[a], false]", calls.get(1));

        presenter.loadData(more);
        finish(response(true, false, Collections.singletonList("b")));
        assertEquals("addData[[b], false]", calls.get(1));
    }

    @Test
    public void emptyShowsTheEmptyViewOnRefreshOrWithNothingShown() {
        presenter.loadData(refresh);
        finish(response(true, true, null));
        assertEquals(Arrays.asList("setDataLoading[false]", "setEmptyView[true]"), calls.subList(0, 2));

        dataCount = 4;
        presenter.loadData(more);
        finish(response(true, false, Collections.emptyList()));
        // With dataCount at 4 the list already shows items, so an empty page calls onLoadEmpty
        // instead of showing the empty view. Only the 11-letter name is compared because arguments
        // follow it.
        assertEquals("onLoadEmpty", calls.get(1).substring(0, 11));
    }

    @Test
    public void errorShowsAfterTheLoadingEndsAndOnlyTheFailedRequestIsRetried() {
        presenter.loadData(more);
        finish(response(false, false, null));
        assertEquals("setDataLoading[false]", calls.get(0));
        assertEquals("setError", calls.get(1).substring(0, 8));

        // The retry resends the very request object that failed. Once a later load succeeds there
        // is nothing left to retry, so the count stays at 2.
        presenter.retryLoadFaild();
        assertSame(more, requests.get(1));
        finish(response(true, false, Collections.singletonList("b")));
        presenter.retryLoadFaild();
        assertEquals(2, requests.size());
    }
}
