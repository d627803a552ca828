// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: rows in spanCount columns
// (vertical) or spanCount lines (horizontal). Rows here do not scroll.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    private final int spans;
    private final int orientation;

    public int mGapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation.");
        }
        this.spans = spanCount;
        this.orientation = orientation;
    }

    /** Rows are never laid out while the code runs here. */
    public void assertNotInLayoutOrScroll(String message) {
    }

    @Override
    int spanCount() {
        return spans;
    }

    @Override
    int orientation() {
        return orientation;
    }
}
