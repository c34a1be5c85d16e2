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

    /** Tab listener: a selected, b unselected, c reselected. */
    public interface c {
        void a(f tab);

        void b(f tab);

        void c(f tab);
    }

    public static class f {
        private final int position;
        private final View view;

        f(int position, View view) {
            this.position = position;
            this.view = view;
        }

        public int c() {
            return position;
        }
    }

    /** Selects the tab of the page that the pager shows. */
    public static class g implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public g(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.select(tabLayout.tabs.get(position));
        }
    }

    private final List<f> tabs = new ArrayList<>();
    private final List<c> listeners = new ArrayList<>();
    private f selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TabItem) {
            f tab = new f(tabs.size(), child);
            tabs.add(tab);
            child.setOnClickListener(v -> select(tab));
            if (selected == null) selected = tab;
            child.setAlpha(tab == selected ? 1f : 0.6f);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Adds a tab listener. */
    public void a(c listener) {
        listeners.add(listener);
    }

    private void select(f tab) {
        f old = selected;
        selected = tab;
        for (f each : tabs) each.view.setAlpha(each == tab ? 1f : 0.6f);
        for (c listener : listeners) {
            if (tab == old) {
                listener.c(tab);
            } else {
                listener.b(old);
                listener.a(tab);
            }
        }
    }
}
