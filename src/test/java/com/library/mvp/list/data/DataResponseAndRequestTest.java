/*
 * Checks the paging arithmetic of DataResponse and how DataRequest builds a GET URL from its url
 * and parameters.
 */
package com.library.mvp.list.data;

import com.library.mvp.list.data.request.DataRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataResponseAndRequestTest {

    @Test
    public void pagingHasMoreOnlyBeforeTheLastKnownPage() {
        DataResponse response = new DataResponse();
        // A response whose page was never set reports no more pages.
        assertFalse(response.hasMore());
        response.setPage(2, 5);
        assertTrue(response.hasMore());
        response.setPage(5, 5);
        assertFalse(response.hasMore());
        // A current page past the last raises the last to it.
        response.setPage(3, 2);
        assertFalse(response.hasMore());
        // A current page of 0 also reports no more, even with a last page of 5.
        response.setPage(0, 5);
        assertFalse(response.hasMore());
    }

    @Test
    public void getMethodUrlJoinsTheParams() {
        // Without a url the result is null, even though parameters were added.
        assertNull(new DataRequest.Builder().addParams("x", 1).builder().buildGetMethodUrl());
        assertEquals("a", new DataRequest.Builder().setUrl("a").builder().buildGetMethodUrl());
        assertEquals("a?x=1", new DataRequest.Builder().setUrl("a").addParams("x", 1).builder().buildGetMethodUrl());
        String url = new DataRequest.Builder().setUrl("a").addParams("x", 1).addParams("y", 2.0).builder()
                .buildGetMethodUrl();
        // Parameter order is not fixed, so either order is accepted.
        assertTrue(url, url.equals("a?x=1&y=2.0") || url.equals("a?y=2.0&x=1"));
        // Values are percent-encoded as UTF-8 and a space becomes %20 rather than +. The & and =
        // inside a value are escaped, so the value cannot split into extra parameters.
        assertEquals("a?q=%E7%95%AA%E8%8C%84%20%E9%B8%A1%E8%9B%8B%26page%3D2",
                new DataRequest.Builder().setUrl("a").addParams("q", "番茄 鸡蛋&page=2").builder().buildGetMethodUrl());
    }
}
