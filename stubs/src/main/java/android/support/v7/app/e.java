// Stand-in for the support library's activity base, on the platform's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class e extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager of the pages. */
    public FragmentManager d() {
        return getFragmentManager();
    }
}
