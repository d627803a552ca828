package app.dialog;

import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;
import com.welrotor.diamondcoming.shopperslist.R;

import k.d.a.a.callbacks.ExistsListener;
import app.data.repo.ShoppingListRepo;

public class InviteUserToggleListener implements ExistsListener {
    public final InviteDialog dialog;
    public final ShoppingListRepo shoppingListRepo;

    public InviteUserToggleListener(InviteDialog dialogArg, ShoppingListRepo shoppingListRepoArg) {
        dialog = dialogArg;
        shoppingListRepo = shoppingListRepoArg;
    }

    @Override
    public void onExists(Boolean result) {
        // A null result throws NullPointerException on unboxing. The user is linked only when the
        // result is false, and its dialog is cancelled either way.
        if(!result.booleanValue()) {
            shoppingListRepo.linkUserToShoppingList(dialog.email, dialog.listGid);
            // "[budget]" in the message is replaced with the list title.
            Toast.makeText(dialog.getContext(),
                    dialog.getActivity().getString(R.string.invite_user_sharing_now).replace(
                            "[budget]", dialog.shoppingListTitle), Toast.LENGTH_LONG).show();
        }
        dialog.getDialog().cancel();
    }
}
