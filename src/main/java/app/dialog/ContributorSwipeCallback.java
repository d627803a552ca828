package app.dialog;

import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import k.d.a.a.swipe.SwipeTouchListener;
import app.list.adapter.PositionSource;
import app.list.adapter.ViewPositionHelper;
import shopping.model.UserAccount;
import app.data.repo.ShoppingListRepo;
import app.util.AppUtils;

/**
 * Swipe callbacks for contributor rows. Rows can be dismissed only while the fragment's isOwner
 * flag is set.
 */
public class ContributorSwipeCallback implements SwipeTouchListener.Callbacks {

    public final ContributorFragment fragment;

    @Override
    public void onDismiss(PositionSource viewHolder, int position) {
        ViewPositionHelper holderH = (ViewPositionHelper) viewHolder;
        UserAccount contributor = fragment.adapter.contributors.get(position);

        ShoppingListRepo listRepo = new ShoppingListRepo(fragment.repository);

        // The list id comes from the recently opened list in preferences, not from the contributor
        // row.
        String listGID = fragment.userPrefs.getRecentlyOpened();
        String userGID = contributor.gid;
        // Unlink the contributor from the list on both sides
        if (AppUtils.isNotEmpty(listGID) && AppUtils.isNotEmpty(userGID)) {
            // Both paths use the same two ids in opposite order: list then user here, user then
            // list below. Nothing is written if either id fails AppUtils.isNotEmpty.
            listRepo.dbRef
                    .child(ShoppingListRepo.shoppingListUsersPath + "/" + listGID + "/" + userGID)
                    .removeValue();
            listRepo.dbRef
                    .child("/" + ShoppingListRepo.userShoppingListsPath + "/" + userGID + "/" + listGID)
                    .removeValue();
        }
    }

    @Override
    public boolean canDismiss(int position) {
        // Non-owners get false, so their rows never dismiss.
        return fragment.isOwner;
    }

    public ContributorSwipeCallback(ContributorFragment fragment) {
        this.fragment = fragment;
    }
}
