/*
 * Pager adapter that serves the home page fragments by position and takes each page title from the
 * category name of the TitleData at the same index.
 */
package com.seldetia.module.enter.homepage.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.common.bean.TitleData;

import java.util.ArrayList;

public class AdapterHomePage extends FragmentPagerAdapter {
    /**
     * Both lists are kept by reference, so later changes reach the adapter; index i in each must
     * describe the same page.
     */
    ArrayList<Fragment> fragments;
    ArrayList<TitleData> titles;
    public AdapterHomePage(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<TitleData> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles must be at least as long or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getCatname();
    }
}
