// Stand-in for androidx.recyclerview.widget.RecyclerView: a ViewGroup that makes one row per
// adapter position (onCreateViewHolder, reused by view type) and binds it (onBindViewHolder), and
// rebinds when the adapter notifies a change. Rows are laid out one under another, or in columns
// for a grid layout manager; there is no scrolling of its own. Item touch listeners see the touch
// events as in the library. Obfuscated name: static L (the ViewHolder of a
// row view, null for none).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** mOnItemTouchListeners. */
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener scrollListener;
    private OnItemTouchListener intercepting;
    private Adapter adapter;
    private LayoutManager layout;
    private ItemAnimator itemAnimator;
    /**
     * Only stored: nothing here reads it, while the library uses it to skip re-measuring itself on
     * item changes.
     */
    private boolean hasFixedSize;
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean binding;
    private boolean resyncPosted;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            syncAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            rebind(positionStart, itemCount, payload);
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ----- adapter and layout manager -----

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder holder : holders) {
            if (this.adapter != null) {
                this.adapter.onViewRecycled(holder);
            }
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        syncAll();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (this.layout != null) {
            this.layout.recyclerView = null;
        }
        this.layout = layout;
        if (layout != null) {
            if (layout.recyclerView != null && layout.recyclerView != this) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.recyclerView = this;
        }
        syncAll();
    }

    public void setItemAnimator(ItemAnimator animator) {
        // The animator is kept but never run, so rows change at once, while the library animates
        // them with the given animator (a DefaultItemAnimator by default).
        this.itemAnimator = animator;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    // ----- rows -----

    /** Makes (or reuses by view type) and binds one row per adapter position. */
    void syncAll() {
        // Every adapter position gets a bound row at once, while the library binds only the rows
        // it lays out on screen. A notify that arrives during binding is deferred with a post
        // here, while the library throws IllegalStateException when it is notified while computing
        // a layout.
        if (binding) {
            postResync();
            return;
        }
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        if (adapter == null || layout == null) {
            for (ViewHolder holder : old) {
                if (adapter != null) {
                    adapter.onViewRecycled(holder);
                }
            }
            return;
        }
        binding = true;
        try {
            int count = adapter.getItemCount();
            for (int position = 0; position < count; position++) {
                int type = adapter.getItemViewType(position);
                ViewHolder holder = null;
                for (int i = 0; i < old.size(); i++) {
                    if (old.get(i).mItemViewType == type) {
                        holder = old.remove(i);
                        break;
                    }
                }
                if (holder == null) {
                    holder = adapter.createViewHolder(this, type);
                }
                holder.mPosition = position;
                holders.add(holder);
                addRow(holder);
                adapter.bindViewHolder(holder, position, Collections.emptyList());
            }
            for (ViewHolder holder : old) {
                holder.mPosition = NO_POSITION;
                holder.mOwner = null;
                adapter.onViewRecycled(holder);
            }
        } finally {
            binding = false;
        }
    }

    private void addRow(ViewHolder holder) {
        View view = holder.itemView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams rlp;
        if (lp instanceof LayoutParams) {
            rlp = (LayoutParams) lp;
        } else if (lp != null) {
            rlp = new LayoutParams(lp);
        } else {
            rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        rlp.mViewHolder = holder;
        holder.mOwner = this;
        addView(view, rlp);
    }

    private void rebind(int positionStart, int itemCount, Object payload) {
        if (binding) {
            postResync();
            return;
        }
        if (adapter == null || layout == null) {
            return;
        }
        binding = true;
        boolean full = false;
        try {
            for (int position = positionStart; position < positionStart + itemCount; position++) {
                if (position < 0 || position >= holders.size()) {
                    continue;
                }
                ViewHolder holder = holders.get(position);
                if (holder.mItemViewType != adapter.getItemViewType(position)) {
                    full = true;
                    break;
                }
                List<Object> payloads = payload == null
                        ? Collections.emptyList() : Collections.singletonList(payload);
                adapter.bindViewHolder(holder, position, payloads);
            }
        } finally {
            binding = false;
        }
        if (full) {
            syncAll();
        }
    }

    private void postResync() {
        if (resyncPosted) {
            return;
        }
        resyncPosted = true;
        post(new Runnable() {
            @Override
            public void run() {
                resyncPosted = false;
                syncAll();
            }
        });
    }

    /** getChildViewHolderInt. */
    public static ViewHolder L(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    // ----- listeners -----

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    private List<OnScrollListener> allScrollListeners() {
        List<OnScrollListener> all = new ArrayList<>();
        if (scrollListener != null) {
            all.add(scrollListener);
        }
        all.addAll(scrollListeners);
        return all;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : allScrollListeners()) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private void dispatchScrollState(int state) {
        for (OnScrollListener listener : allScrollListeners()) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only item touch listeners can intercept here, while the library also intercepts once a
        // drag passes the touch slop so that it can scroll.
        intercepting = null;
        return findIntercepting(e);
    }

    private boolean findIntercepting(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                intercepting = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (intercepting != null) {
            intercepting.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                intercepting = null;
            }
            return true;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN && findIntercepting(e)) {
            return true;
        }
        int action = e.getActionMasked();
        // Every MOVE reports DRAGGING again, and UP or CANCEL reports IDLE, with no touch-slop
        // check and no SETTLING state. The library reports a state only when it changes.
        if (action == MotionEvent.ACTION_MOVE) {
            dispatchScrollState(SCROLL_STATE_DRAGGING);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchScrollState(SCROLL_STATE_IDLE);
        }
        return layout != null;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    // ----- layout: rows one under another, or spanCount columns -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spans = layout != null ? Math.max(1, layout.spanCount()) : 1;
        boolean horizontal = layout != null && layout.orientation() == HORIZONTAL;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        int used = 0;
        int cross = 0;
        if (horizontal) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                used += child.getMeasuredWidth();
                cross = Math.max(cross, child.getMeasuredHeight());
            }
            setMeasuredDimension(resolveSize(used + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(cross + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            return;
        }
        int column = widthMode == MeasureSpec.UNSPECIFIED ? 0 : innerWidth / spans;
        int rowHeight = 0;
        int inRow = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec;
            if (column == 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.width >= 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.width, column), MeasureSpec.EXACTLY);
            } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(column, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(column, MeasureSpec.AT_MOST);
            }
            int childHeightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() * spans);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++inRow == spans) {
                used += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
        }
        used += rowHeight;
        int width = widthMode == MeasureSpec.UNSPECIFIED ? maxWidth + getPaddingLeft() + getPaddingRight() : widthSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(used + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = layout != null ? Math.max(1, layout.spanCount()) : 1;
        boolean horizontal = layout != null && layout.orientation() == HORIZONTAL;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (horizontal) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
            return;
        }
        // Rows are placed from the top padding with no scroll offset, so rows past the bottom edge
        // are laid out but cannot be scrolled into view.
        int column = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / spans);
        int rowHeight = 0;
        int inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + inRow * column;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++inRow == spans) {
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    // ----- nested types -----

    /** Row layout params; they carry the row's ViewHolder. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Lays out the rows: how many columns, and which way. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int spanCount() {
            return 1;
        }

        int orientation() {
            return VERTICAL;
        }

        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }

        /**
         * Empty, and the LinearLayoutManager here does not override it, so no row is brought into
         * view as the library's LinearLayoutManager does.
         */
        public void scrollToPosition(int position) {
        }
    }

    /** Animates row changes; rows here change at once. */
    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }
    }

    public static class AdapterDataObservable {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public void registerObserver(AdapterDataObserver observer) {
            if (observers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }

        public void unregisterObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public void notifyChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            holder.mPosition = position;
            onBindViewHolder((VH) holder, position, payloads);
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = 0;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }
}
