// Stand-in for the support library's ViewPager: shows the current page's fragment in its place, without swiping.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final Map<Integer, Fragment> pages = new HashMap<>();
    private FragmentPagerAdapter adapter;
    private int current = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getCount() > 0) setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        // Without an adapter this throws, and any item goes to the adapter unchecked; the
        // library's ViewPager returns when there is no adapter and clamps the item to its page
        // range.
        if (item == current) return;
        // as the real adapter does, a page left is detached (its view goes, the fragment stays) and attached again
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        if (current >= 0) transaction.detach(pages.get(current));
        current = item;
        Fragment page = pages.get(item);
        if (page != null) {
            transaction.attach(page);
        } else {
            page = adapter.getItem(item);
            pages.put(item, page);
            transaction.add(getId(), page);
        }
        transaction.commitNow();
        for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
