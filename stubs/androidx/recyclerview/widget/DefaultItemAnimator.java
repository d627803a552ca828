// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: rows change at once here.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
