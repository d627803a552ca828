// Stand-in for androidx.viewpager.widget.ViewPager on FrameLayout: shows the adapter's current
// page only (no swiping); setCurrentItem drops the old page, makes the new one and tells the
// page change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int current;
    private Object currentPage;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        dropPage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored, and unlike the library pager, which keeps neighbouring pages alive,
     * only the current page ever exists: the old one is destroyed before the new one is made.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && currentPage != null) {
            return;
        }
        dropPage();
        current = item;
        showPage();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    private void dropPage() {
        if (adapter != null && currentPage != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, current, currentPage);
            adapter.finishUpdate(this);
        }
        currentPage = null;
    }

    private void showPage() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        adapter.startUpdate(this);
        currentPage = adapter.instantiateItem(this, current);
        adapter.finishUpdate(this);
    }
}
