// Stand-in for the support library's multidex application base; the platform loads all code itself.
package android.support.e;

import android.app.Application;

public class b_2 extends Application {
}
