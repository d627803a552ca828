/*
 * Handles the delete and undo buttons shown behind a swiped row. Delete asks the
 * SwipeTouchListener to finish its pending dismissal. Undo, when a swiped item is pending, hides
 * the background, slides the content back to its resting place at full opacity and clears the
 * pending dismissal.
 */
package app.dialog;

import android.view.View;

import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import com.welrotor.diamondcoming.shopperslist.R;
import k.d.a.a.swipe.ItemClickListener;
import k.d.a.a.swipe.SwipeTouchListener;

public class UndoDeleteClickListener implements ItemClickListener {

    public final SwipeTouchListener owner;

    @Override
    public void onItemClick(View v, int position) {
        if (v.getId() == R.id.txt_delete) {

            this.owner.collapsePendingDismiss();

        } else if (v.getId() == R.id.txt_undo) {
            // Undo does nothing when nothing is pending or the item was not actually swiped.
            if (this.owner.pendingDismiss != null && this.owner.pendingDismiss.swipeItem.swiped) {
                this.owner.pendingDismiss.swipeItem.backgroundView.setVisibility(View.GONE);
                this.owner.pendingDismiss.swipeItem.contentView.animate()
                        .translationX(0.0F)
                        .alpha(1.0F)
                        .setDuration(this.owner.animationTime)
                        .setListener(null);
                // Clearing the pending dismissal means a later delete tap has nothing to collapse.
                this.owner.pendingDismiss = null;
            }
        }
    }

    public UndoDeleteClickListener(ContributorFragment fragment, SwipeTouchListener owner) {
        this.owner = owner;
    }
}
