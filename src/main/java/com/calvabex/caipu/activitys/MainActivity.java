/*
 * Hosts the three tabs in one ViewPager. A FragmentPagerAdapter creates each page's fragment on
 * demand by position and labels it from TITLES, so TITLES sets both the page count and the tab
 * titles.
 */
package com.calvabex.caipu.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.calvabex.caipu.R;
import com.calvabex.caipu.fragments.ClassfyFragment;
import com.calvabex.caipu.fragments.IndexFragment;
import com.calvabex.caipu.fragments.SpecialFragment;

/**
 * The launcher: the home, recipe and category tabs as the pages of a ViewPager.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its length is the page count. A new title needs a matching case in getItem, or its position
     * falls to the default and shows ClassfyFragment again.
     */
    static final String[] TITLES = {"首页", "菜谱", "分类"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0, the page shown first, is SpecialFragment, and every position from 2
                // up gets ClassfyFragment.
                switch (position) {
                    case 0:
                        return SpecialFragment.newInstance();
                    case 1:
                        return IndexFragment.newInstance();
                    default:
                        return ClassfyFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
