/*
 * Keeps the guide screen's indicator and card in step with the pager. Each selected page checks
 * its matching radio button, and only the last page shows the card.
 */
package com.seldetia.module.launch;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.seldetia.module.R;

class PageChangeListener implements ViewPager.OnPageChangeListener{
    
    final LaunchActivity activity;
    
    
    PageChangeListener(LaunchActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    
    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 change nothing, so adding a guide page needs a new case here.
        switch(position) {
            case 0:
                activity.cardView.setVisibility(View.GONE);
                activity.radioGroup.check(R.id.rb1);
                break;
            case 1:
                activity.cardView.setVisibility(View.GONE);
                activity.radioGroup.check(R.id.rb2);
                break;
            case 2:
                activity.cardView.setVisibility(View.VISIBLE);
                activity.radioGroup.check(R.id.rb3);
                break;
        }
    }
    
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
