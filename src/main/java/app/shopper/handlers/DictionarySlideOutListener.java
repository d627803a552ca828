/*
 * Animation listener that restores ShoppingListFragment after the dictionary panel slides out.
 * Only onAnimationEnd acts. It resets the title to the current list name, shows menu item 8 in
 * edit mode or 7 otherwise, hides the panel and overlay, re-enables navigation, sets formState to
 * 100 and clears every dictionary row's check mark.
 */
package app.shopper.handlers;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

public class DictionarySlideOutListener implements Animation.AnimationListener{

    public final ShoppingListFragment fragment;
    public DictionarySlideOutListener(ShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.backHandler.updateTitle(fragment.currentList.getName(), true);
        if(fragment.editMode){
            fragment.backHandler.showMenuItems(new int[]{8});
        }else{
            fragment.backHandler.showMenuItems(new int[]{7});
        }
        fragment.dictionaryPanel.setVisibility(View.GONE);
        fragment.overlayView.setVisibility(View.GONE);
        // Undoes the setNavigationEnabled(false) made when ShoppingListItemListener slid the panel
        // in.
        fragment.backHandler.setNavigationEnabled(true);
        fragment.formState = 100;
        View view;
        int count = 0;
        // reset the check mark of every dictionary row
        while(fragment.dictionaryItemsLayout.getChildAt(count) != null){
            view = fragment.dictionaryItemsLayout.getChildAt(count);
            LinearLayout itemContent = (LinearLayout) ((LinearLayout) view).getChildAt(0);
            view = itemContent.getChildAt(0);
            view.setTag(0);
            ImageView checkMark = (ImageView)itemContent.getChildAt(0);
            checkMark.setImageDrawable(fragment.uncheckedDrawable);
            count++;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
