/*
 * Callback taking the clicked view and its integer position.
 */
package k.d.a.a.swipe;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, int position);
}
