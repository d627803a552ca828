/*
 * Removes the picture of the selected item. Its image file is deleted from disk, the stored path
 * is cleared and the item is saved. The image form then closes and the list refreshes.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import app.data.repo.ItemRepo;
import app.screens.ScreenCallbacks;
import k.d.a.a.callbacks.ItemListener;
import shopping.model.Item;

import java.io.File;

public class ItemPictureResetCallback implements ItemListener {
    public final ShoppingListFragment fragment;
    public final ItemRepo itemRepository;

    public ItemPictureResetCallback(final ShoppingListFragment fragment, final ItemRepo itemRepository){
        this.fragment = fragment;
        this.itemRepository = itemRepository;
    }

    @Override
    public void onItemChanged(Item item) {
        ScreenCallbacks callbacks;
        if(item != null) {
            // A null or empty path skips the deletion, and so does a path whose file no longer
            // exists.
            if (item.getPicture() != null && item.getPicture().length() > 0) {
                File pictureFile = new File(item.getPicture());
                if (pictureFile.exists()) {
                    pictureFile.delete();
                }
            }

            item.setPicture(null);
            this.itemRepository.updateItem(item);
            this.fragment.imagePath = "";
            this.fragment.selectedItemGid = "";
            this.fragment.closeImageForm();
            callbacks = this.fragment.backHandler;
        } else {
            // A null item only resets the fragment's image state, so the form still closes and the
            // list still refreshes.
            this.fragment.imagePath = "";
            this.fragment.selectedItemGid = "";
            this.fragment.closeImageForm();
            callbacks = this.fragment.backHandler;
        }

        callbacks.refreshList();
    }
}
