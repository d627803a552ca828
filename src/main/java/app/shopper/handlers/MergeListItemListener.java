/*
 * Handles taps in MergeShoppingList's list. Every tap plays an alpha animation on the tapped view.
 * A tap on the check-on or check-off icon toggles that row's checked state in the adapter. A tap
 * anywhere else makes the row's list the recently opened one, saves that preference for the user
 * and navigates back.
 */
package app.shopper.handlers;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.MergeShoppingList;
import com.welrotor.diamondcoming.shopperslist.R;

import shopping.model.ShoppingList;
import app.data.repo.UserRepo;
import k.d.a.a.swipe.ItemClickListener;

public class MergeListItemListener implements ItemClickListener {

    public final MergeShoppingList mergeList;

    public MergeListItemListener(MergeShoppingList mergeList){
        this.mergeList = mergeList;
    }

    @Override
    public void onItemClick(View view, int position) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this.mergeList.getContext(), R.animator.property_alpha_animator);
        set.setTarget(view);
        set.start();

        if(view.getId() == R.id.item_check_on){
            // Tapping item_check_on clears the check, and tapping item_check_off sets it.
            this.mergeList.adapter.setItemChecked(position,false);
        }else if(view.getId() == R.id.item_check_off){
            this.mergeList.adapter.setItemChecked(position,true);
        }else{
            ShoppingList list = mergeList.adapter.items.get(position);

            //update last opened shopping list
            mergeList.preferences.setRecentlyOpened(list.gid);
            new UserRepo(mergeList.database).setUserPreference(mergeList.preferences.getUserUid(),
                    "recentlyOpened", mergeList.preferences.getRecentlyOpened());

            mergeList.backHandler.goBack();
        }
    }
}
