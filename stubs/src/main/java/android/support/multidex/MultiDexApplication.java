// Stand-in for the support library's multidex application base; the platform loads all code itself.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
