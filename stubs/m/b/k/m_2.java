// Stand-in for androidx.appcompat.app.AppCompatDelegate under its obfuscated name m.b.k.m_2
// (p = setDefaultNightMode); it is the real-name class, which it extends.
package m.b.k;

import androidx.appcompat.app.AppCompatDelegate;

public class m_2 extends AppCompatDelegate {

    public static void p(int mode) {
        setDefaultNightMode(mode);
    }
}
