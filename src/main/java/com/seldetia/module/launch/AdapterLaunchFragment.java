/*
 * Backs a ViewPager with a list of guide fragments: position n shows the list's fragment at index
 * n, and the list's size is the page count.
 */
package com.seldetia.module.launch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AdapterLaunchFragment extends FragmentPagerAdapter {
    
    
    private ArrayList<FragmentLaunch> launches;
    
    
    public AdapterLaunchFragment(FragmentManager fm, ArrayList<FragmentLaunch> fragments) {
        super(fm);
        launches = fragments;
    }
    
    
    @Override
    public Fragment getItem(int position) {
        return launches.get(position);
    }
    
    
    @Override
    public int getCount() {
        // A null list yields zero pages instead of a failure.
        return launches == null ? 0 : launches.size();
    }
}
