// Stand-in for androidx.multidex.MultiDexApplication under its obfuscated name m.t.f: an
// Application (one dex file here, so there is nothing to install).
package m.t;

import android.app.Application;

public class f extends Application {
}
