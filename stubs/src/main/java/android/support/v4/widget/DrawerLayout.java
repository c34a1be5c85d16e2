// Stand-in for the support library's DrawerLayout: its last child is the drawer, shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerToggled();
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    private View drawer() {
        return getChildAt(getChildCount() - 1);
    }

    public boolean isDrawerOpen() {
        return drawer().getVisibility() == VISIBLE;
    }

    /**
     * Opens or closes at once; the library's DrawerLayout has no toggle and slides the drawer
     * through openDrawer and closeDrawer.
     */
    public void toggle() {
        drawer().setVisibility(isDrawerOpen() ? GONE : VISIBLE);
        for (DrawerListener listener : listeners) listener.onDrawerToggled();
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }
}
