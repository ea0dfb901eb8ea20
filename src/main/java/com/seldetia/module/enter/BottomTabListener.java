/*
 * Switches the home screen's content when a bottom tab is tapped, mapping tab indices 0 to 4 to
 * the activity's home, state, circle, greet and mine fragments. Each fragment other than home is
 * created on its first selection and stored back in the activity's field. Later selections call
 * reload on the stored instance instead. Only tab 0 shows the home title bar, and every other tab
 * hides it.
 */
package com.seldetia.module.enter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.seldetia.module.enter.homepage.circle.FragmentCircle;
import com.seldetia.module.enter.homepage.greet.FragmentGreet;
import com.seldetia.module.enter.homepage.mine.FragmentMine;
import com.seldetia.module.enter.homepage.state.FragmentState;
import com.example.common.widgets.HomeBottom;

class BottomTabListener implements HomeBottom.OnTabClickListener {
    final EnterActivity activity;

    BottomTabListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(int currentTab) {
        // An index outside 0 to 4 matches no case, so nothing changes and the current fragment
        // stays shown.
        switch (currentTab) {
            case 0:
                activity.homeTitle.setHomeMode(true);
                // setElevation exists only from Lollipop on, so this runtime check protects older
                // devices even though the method carries the RequiresApi annotation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.homeTitle.setElevation(0);
                }
                activity.homeTitle.setVisibility(View.VISIBLE);
                activity.switchFragment(activity.currentFragment, activity.homeFragment);
                break;
            case 1:
                // Null means this tab has never been selected. The cast in the else branch relies
                // on this field only ever holding a FragmentState.
                if (activity.stateFragment == null) {
                    activity.stateFragment = new FragmentState();
                } else {
                    ((FragmentState) activity.stateFragment).reload();
                }
                activity.homeTitle.setVisibility(View.GONE);
                activity.switchFragment(activity.currentFragment, activity.stateFragment);
                break;
            case 2:
                if (activity.circleFragment == null) {
                    activity.circleFragment = new FragmentCircle();
                } else {
                    ((FragmentCircle) activity.circleFragment).reload();
                }
                activity.homeTitle.setVisibility(View.GONE);
                activity.switchFragment(activity.currentFragment, activity.circleFragment);
                break;
            case 3:
                if (activity.greetFragment == null) {
                    activity.greetFragment = new FragmentGreet();
                } else {
                    ((FragmentGreet) activity.greetFragment).reload();
                }
                activity.homeTitle.setVisibility(View.GONE);
                activity.switchFragment(activity.currentFragment, activity.greetFragment);
                break;
            case 4:
                if (activity.mineFragment == null) {
                    activity.mineFragment = new FragmentMine();
                } else {
                    ((FragmentMine) activity.mineFragment).reload();
                }
                activity.homeTitle.setVisibility(View.GONE);
                activity.switchFragment(activity.currentFragment, activity.mineFragment);
                break;
        }
    }
}
