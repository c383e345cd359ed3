/*
 * Builds a BaseAdapter with two headers, three data items and one footer, and checks how adapter
 * positions map onto them: headers take positions 0–1, data 2–4 and the footer 5. An anonymous
 * subclass supplies plain holders and records each bind with the item, the data index passed in
 * and the one stored on the holder. A data observer, registered only after the headers, captures
 * the insert notifications that footers produce.
 */
package com.library.commonadapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @Test
    public void positionsCountHeadersFirstThenDataThenFooters() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> bound = new ArrayList<>();
        // The adapter is built with null for its second constructor argument, and its data arrives
        // later through setData.
        BaseAdapter<String> adapter = new BaseAdapter<String>(activity, null) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolderAbs(ViewGroup parent, int viewType) {
                return new BaseViewHolder(new View(activity));
            }

            @Override
            public void onBindViewHolderAbs(RecyclerView.ViewHolder holder, int position, int dataIndex) {
                // Records the item text, the dataIndex argument and the holder's own dataIndex
                // field, so one assertion shows that both are set and agree.
                bound.add(getItem(position) + " " + dataIndex + " " + ((BaseViewHolder) holder).dataIndex);
            }
        };
        adapter.setData(Arrays.asList("a", "b", "c"));
        View first = new View(activity), second = new View(activity), foot = new View(activity);
        adapter.addHeadView(first);
        adapter.addHeadView(second);
        final List<String> events = new ArrayList<>();
        // Registered after both headers were added, so only the footer insertions reach it. It
        // overrides only range-changed and range-inserted, so any other kind of notification
        // leaves no entry.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + " " + itemCount);
            }
        });
        adapter.addFootView(foot);

        // 2 headers + 3 items + 1 footer = 6. getItem answers null for header and footer positions
        // and maps position 2 to data index 0.
        assertEquals(6, adapter.getItemCount());
        assertNull(adapter.getItem(1));
        assertEquals("a", adapter.getItem(2));
        assertNull(adapter.getItem(5));
        // Header view types are offset from HeadView, here by one at position 1, while data rows
        // share Normal and the footer uses FootView.
        assertEquals(BaseAdapter.ViewType.HeadView + 1, adapter.getItemViewType(1));
        assertEquals(BaseAdapter.ViewType.Normal, adapter.getItemViewType(4));
        assertEquals(BaseAdapter.ViewType.FootView, adapter.getItemViewType(5));

        FrameLayout parent = new FrameLayout(activity);
        // The header added last comes first.
        assertSame(second, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        // onCreateViewHolder hands back the footer view itself rather than a new view.
        assertSame(foot, adapter.onCreateViewHolder(parent, adapter.getItemViewType(5)).itemView);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
        // Position 3 minus 2 headers gives data index 1, so the bind sees "b" and records "b 1 1".
        adapter.onBindViewHolder(holder, 3);
        assertEquals(Arrays.asList("b 1 1"), bound);

        // A footer added after the last one is inserted there, with or without data.
        adapter.cleanData();
        adapter.addFootView(new View(activity));
        // The first footer went in at 2 + 3 = 5. After cleanData the adapter holds 2 headers, 0
        // items and 1 footer, so the next footer is inserted at 3, and cleanData itself adds
        // nothing to events.
        assertEquals(Arrays.asList("inserted 5 1", "inserted 3 1"), events);
    }
}
