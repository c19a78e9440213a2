/*
 * Feeds a ViewPager from a list of fragments and an array of titles: position i gives
 * fragments.get(i) and titles[i]. Both are kept by reference, not copied.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavidor.sywl.syd.common.BaseFragment;

import java.util.List;

/**
 * Pages and their tab titles.
 */
public class AdFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<BaseFragment> fragments;

    public AdFragmentPagerAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment yet for the position, and
        // it gets the same instance from the list each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list only, so titles must have at least as many
        // entries, or getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
