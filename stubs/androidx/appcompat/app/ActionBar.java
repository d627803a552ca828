// Stand-in for androidx.appcompat.app.ActionBar: hands on to the activity's framework ActionBar.
package androidx.appcompat.app;

/**
 * Unlike the abstract androidx ActionBar, this is concrete and forwards each call to the framework
 * bar.
 */
public class ActionBar {

    public final android.app.ActionBar framework;

    public ActionBar(android.app.ActionBar framework) {
        this.framework = framework;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        framework.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        framework.setDisplayShowHomeEnabled(showHome);
    }

    public void setTitle(CharSequence title) {
        framework.setTitle(title);
    }

    public void setHomeAsUpIndicator(int resId) {
        framework.setHomeAsUpIndicator(resId);
    }
}
