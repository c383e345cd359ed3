/*
 * Shows a full-screen swipeable guide with one page per entry of imgRes, plus a row of dot
 * indicators that follows the selected page. onCreate fills imgRes before building the dots and
 * the adapter, since both size themselves from it. Subclasses supply the images by overriding
 * initImgRes and the exit by overriding goToMain. Tapping any page image or the jump button calls
 * goToMain and then finishes the activity.
 */
package com.library.launcherview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FullscreenActivity extends AppCompatActivity {


    /**
     * One drawable id per page; a 0 entry gives a page whose image is left unset.
     */
    protected int[] imgRes;

    private boolean mVisible;
    private View mContentView;
    ViewPager viewPager;
    LinearLayout indicatorView;
    /**
     * Shared by every page image, so tapping any page leaves the guide.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToMain();
            finish();
        }
    };

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Assumes one indicator child per page, which holds because both counts come from
            // imgRes.length.
            int count = indicatorView.getChildCount();
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    indicatorView.getChildAt(i).setBackgroundResource(R.drawable.launcher_ic_page_indicator_focused);

                } else {
                    indicatorView.getChildAt(i).setBackgroundResource(R.drawable.launcher_ic_page_indicator);

                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the adapter creates pages, since instantiateItem inflates with
        // mContext.
        mContext = this;
        setContentView(R.layout.activity_fullscreen);
        // Runs before initIndicator and createGuideAdapter because both read imgRes.
        initImgRes();
        viewPager = findViewById(R.id.viewpager);
        indicatorView = findViewById(R.id.indicator_layout);
        initIndicator();

        viewPager.setAdapter(createGuideAdapter());
        viewPager.addOnPageChangeListener(onPageChangeListener);
        findViewById(R.id.btn_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
                finish();
            }
        });

        mVisible = true;
        mContentView = findViewById(R.id.fullscreen_content);

    }

    protected void initImgRes(){
        // Default of three zero entries gives three blank pages and three dots until a subclass
        // overrides this.
        imgRes = new int[3];
    }

    protected void initIndicator() {
        // Clearing first keeps repeated calls from adding duplicate dots.
        indicatorView.removeAllViews();
        if (imgRes != null && imgRes.length > 0) {
            for (int i = 0; i < imgRes.length; i++) {
                View view = new View(this);
                // Each dot is an 8dp square converted to pixels for the current screen.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(this, 8), dip2px(this, 8));
                indicatorView.addView(view, params);
                // Dot 0 starts focused because the pager opens on page 0 and onPageSelected has
                // not fired yet.
                if (i == 0)
                    view.setBackgroundResource(R.drawable.launcher_ic_page_indicator_focused);
                else
                    view.setBackgroundResource(R.drawable.launcher_ic_page_indicator);

            }
        }
    }

    int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 8dp at density 1.33125 is 10.65, plus
        // 0.5 gives 11.15, so 11 px instead of 10.
        return (int) (dpValue * scale + 0.5f);
    }

    protected PagerAdapter createGuideAdapter(){
        return new GuideAdapter();
    }


    class GuideAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added by hand; the returned view itself is the
            // page key checked in isViewFromObject.
            View view = View.inflate(mContext, R.layout.guide1, null);
            ImageView imageView = view.findViewById(R.id.image);
            if (imgRes[position] != 0)
                imageView.setImageResource(imgRes[position]);
            imageView.setOnClickListener(listener);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Page count matches the dot count; a null array gives an empty pager.
            return imgRes == null ? 0 : imgRes.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }

    Context mContext;

    /**
     * Empty by default, so without an override the guide just finishes.
     */
    protected void goToMain() {
    }
}
