// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: each page is the Fragment getItem
// gives, added to the pager's container through the FragmentManager and removed when the page goes.
// The subclass in the code defines neither getItem nor getCount, so they are not abstract here:
// such an adapter has no pages.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment == null) {
            throw new IllegalStateException("getItem gave no fragment for page " + position);
        }
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
        manager.beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.beginTransaction().remove((Fragment) object).commitNow();
    }
}
