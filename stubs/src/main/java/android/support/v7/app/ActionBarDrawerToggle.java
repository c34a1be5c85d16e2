// Stand-in for the support library's drawer toggle: the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openRes, closeRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
        toolbar.setNavigationOnClickListener(v -> drawerLayout.toggle());
    }

    /** Syncs the navigation button's description with the drawer's state. */
    public void syncState() {
        toolbar.setNavigationContentDescription(activity.getString(drawerLayout.isDrawerOpen() ? closeRes : openRes));
    }

    /** Handles the home item: toggles the drawer. */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return false;
        drawerLayout.toggle();
        return true;
    }

    @Override
    public void onDrawerToggled() {
        syncState();
    }
}
