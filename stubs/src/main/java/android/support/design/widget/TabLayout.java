// Stand-in for the design library's TabLayout: a row of its TabItems; tapping one selects it.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final int position;
        private final View view;

        Tab(int position, View view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }
    }

    /** Selects the tab of the page that the pager shows. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // Here, selecting the tab that is already selected calls onTabReselected, and a
            // position past the last tab throws; the library's listener skips both.
            tabLayout.select(tabLayout.tabs.get(position));
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TabItem) {
            Tab tab = new Tab(tabs.size(), child);
            tabs.add(tab);
            child.setOnClickListener(v -> select(tab));
            if (selected == null) selected = tab;
            // This stub shows selection only as opacity, while the library's tab uses its selected
            // text colour and an indicator.
            child.setAlpha(tab == selected ? 1f : 0.6f);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(Tab tab) {
        Tab old = selected;
        selected = tab;
        for (Tab each : tabs) each.view.setAlpha(each == tab ? 1f : 0.6f);
        for (OnTabSelectedListener listener : listeners) {
            if (tab == old) {
                listener.onTabReselected(tab);
            } else {
                listener.onTabUnselected(old);
                listener.onTabSelected(tab);
            }
        }
    }
}
