// Stand-in for androidx.appcompat.app.ActionBar under its obfuscated name m.b.k.a: hands on to the
// activity's framework ActionBar. n = setDisplayHomeAsUpEnabled, m = setDisplayShowHomeEnabled,
// s = setTitle, p = setHomeAsUpIndicator.
package m.b.k;

public class a {

    public final android.app.ActionBar framework;

    public a(android.app.ActionBar framework) {
        this.framework = framework;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        framework.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void n(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        framework.setDisplayShowHomeEnabled(showHome);
    }

    public void m(boolean showHome) {
        setDisplayShowHomeEnabled(showHome);
    }

    public void setTitle(CharSequence title) {
        framework.setTitle(title);
    }

    public void s(CharSequence title) {
        setTitle(title);
    }

    public void setHomeAsUpIndicator(int resId) {
        framework.setHomeAsUpIndicator(resId);
    }

    public void p(int resId) {
        setHomeAsUpIndicator(resId);
    }
}
