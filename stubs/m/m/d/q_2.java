// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name m.m.d.q_2: the
// type the code hands around (K(), Fragment.l()). androidx.fragment.app.FragmentManager is its one
// implementation.
package m.m.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class q_2 {

    public abstract FragmentTransaction beginTransaction();

    public abstract boolean executePendingTransactions();

    public abstract Fragment findFragmentByTag(String tag);

    public abstract java.util.List<Fragment> getFragments();

    public abstract int getBackStackEntryCount();

    public abstract void popBackStack();
}
