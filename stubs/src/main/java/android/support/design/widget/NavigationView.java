// Stand-in for the design library's NavigationView: the header layout over one row per item of the menu,
// both given in the layout as app:headerLayout and app:menu.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("headerLayout")) {
                addView(LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), this, false), 0);
            } else if (attrs.getAttributeName(i).equals("menu")) {
                Menu menu = new PopupMenu(context, this).getMenu();
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
                for (int j = 0; j < menu.size(); j++) {
                    MenuItem item = menu.getItem(j);
                    TextView row = new TextView(context);
                    row.setText(item.getTitle());
                    row.setPadding(48, 32, 48, 32);
                    // A row tapped before setNavigationItemSelectedListener throws here, unlike
                    // the design library, which ignores the tap when no listener is set.
                    row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
                    addView(row);
                }
            }
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public View getHeaderView(int index) {
        return getChildAt(index);
    }
}
