/*
 * Builds a fresh fragment for each page position the pager asks for, and reports the page count
 * given at construction rather than the number of cases.
 */
package com.gardarex.developingpanda;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.gardarex.developingpanda.fragment.InviteFragment;
import com.gardarex.developingpanda.fragment.MyMoneyFragment;
import com.gardarex.developingpanda.fragment.OfferWallFragment;

/**
 * The pages of HomeActivity's pager, in the order of its tabs.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final int numOfTabs;

    public TabsPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 1 and 2 fall to the default, so with numOfTabs set to 4 both 0 and
        // 3 give an offer wall.
        switch (position) {
            case 1:
                return new InviteFragment();
            case 2:
                return new MyMoneyFragment();
            default:
                return new OfferWallFragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
