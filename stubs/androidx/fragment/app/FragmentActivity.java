// Stand-in for androidx.fragment.app.FragmentActivity under its real name: all of its work is in
// m.m.d.d (its obfuscated name), which this extends, so values pass under either name.
package androidx.fragment.app;

public class FragmentActivity extends m.m.d.d {
}
