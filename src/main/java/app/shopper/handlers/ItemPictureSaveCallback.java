/*
 * Saves the fragment's chosen image as the item's picture after deleting the previous picture's
 * file. It then clears the selection, closes the image form and refreshes the list.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import app.data.repo.ItemRepo;
import app.screens.ScreenCallbacks;
import k.d.a.a.callbacks.ItemListener;
import shopping.model.Item;

import java.io.File;

public class ItemPictureSaveCallback implements ItemListener {
    public final ShoppingListFragment fragment;
    public final ItemRepo itemRepository;

    public ItemPictureSaveCallback(final ShoppingListFragment fragment, final ItemRepo itemRepository){
        this.fragment = fragment;
        this.itemRepository = itemRepository;
    }

    @Override
    public void onItemChanged(Item item) {
        ScreenCallbacks callbacks;
        if(item != null) {
            if (item.getPicture() != null && item.getPicture().length() > 0) {
                File pictureFile = new File(item.getPicture());
                if (pictureFile.exists()) {
                    pictureFile.delete();
                }
            }

            // imagePath is read here, before it is cleared below; swapping those steps would save
            // an empty path.
            item.setPicture(this.fragment.imagePath);
            this.itemRepository.updateItem(item);
            this.fragment.selectedItemGid = "";
            this.fragment.imagePath = "";
            this.fragment.closeImageForm();
            callbacks = this.fragment.backHandler;
        } else {
            // With no item, nothing is saved and the chosen image path is discarded.
            this.fragment.imagePath = "";
            this.fragment.selectedItemGid = "";
            this.fragment.closeImageForm();
            callbacks = this.fragment.backHandler;
        }

        // Both branches refresh through the fragment's backHandler.
        callbacks.refreshList();
    }
}
