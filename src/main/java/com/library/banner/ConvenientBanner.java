/*
 * Shows a list of items as swipeable ViewPager pages with one dot per item. setPages builds the
 * dots and a PagerAdapter that asks the creator for a new Holder per page, lets it build and fill
 * the view, and returns the holder as the page key; the page listener repaints the dots on every
 * change. startTurning posts a runnable that advances one page and reposts itself, and stopTurning
 * removes it. setPageIndicator must come before setPages, because painting the dots reads it.
 */
package com.library.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.library.banner.holder.CBViewHolderCreator;
import com.library.banner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one ViewPager page per item, built by the holders of a CBViewHolderCreator, with a row
 * of dots at the bottom and optional automatic turning.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The unselected dot drawable, then the selected one.
     */
    private int[] pageIndicatorId;
    /**
     * Starts empty so getCount is zero before setPages, which replaces it with the caller's own
     * list rather than a copy.
     */
    private List<T> mDatas = new ArrayList<>();
    private long autoTurningTime;

    /**
     * Needs at least one item, because the next index is taken modulo mDatas.size(): with three
     * pages, page 2 turns to (2+1)%3 = 0.
     */
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            // After the last page the banner wraps back to the first.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
            // Reposting itself keeps the turning going, and only removeCallbacks in stopTurning
            // ends it.
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = Utils.dip2px(context, 8);
        addView(indicator, params);
        // Every page change, by swipe or by turning, repaints the dots so the selected dot follows
        // the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
    }

    public ViewGroup getIndicator() {
        return indicator;
    }

    /**
     * Replaces the pages: first one dot per item, then a new adapter, then the dots painted for
     * the current page. With an empty list no dot is added and the pager has no pages.
     */
    public void setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        mDatas = datas;
        indicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            indicator.addView(new ImageView(getContext()));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh holder per page. The cast is unchecked, so the creator's holders must
                // accept T.
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                container.addView(holder.createView(getContext()));
                holder.UpdateUI(getContext(), position, mDatas.get(position));
                // The holder, not its view, is the page key; isViewFromObject and destroyItem map
                // it back through getView.
                return holder;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Holder<T> holder = (Holder<T>) object;
                container.removeView(holder.getView());
                holder.onDestroy(getContext());
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == ((Holder<T>) object).getView();
            }

            @Override
            public int getCount() {
                return mDatas.size();
            }
        });
        // The new dots start without an image, so they are painted here for the page the pager
        // shows now.
        selectDot(viewPager.getCurrentItem());
    }

    /**
     * The dot at position gets index 1 of pageIndicatorId and the rest get index 0; position 2 of
     * three gives unselected, unselected, selected.
     */
    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(pageIndicatorId[i == position ? 1 : 0]);
        }
    }

    /**
     * Turns to the next page every autoTurningTime milliseconds until stopTurning.
     */
    public void startTurning(long autoTurningTime) {
        // Removing first means that calling startTurning twice leaves one chain of posts, not two
        // chains turning at double speed.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        postDelayed(turning, autoTurningTime);
    }

    public void stopTurning() {
        // Drops a pending turn, and the page shown stays where it is.
        removeCallbacks(turning);
    }
}
