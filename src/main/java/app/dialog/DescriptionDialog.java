/*
 * Shows a dialog that asks for a description and, on confirm, creates a new shopping list with
 * that name in the database. Cancel just closes the dialog. Confirm requires a non-empty
 * description and builds a ShoppingList owned by the stored user id, active, with no reminder, and
 * its reminder time set to now. When the repository returns an id, the result goes to
 * listener.onDismissed as action 203 with the new list id, the description and the uncheck-items
 * choice.
 */
package app.dialog;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrotor.diamondcoming.shopperslist.R;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import shopping.model.ShoppingList;

import java.util.Calendar;

public class DescriptionDialog extends BaseDialogFragment {
    public AlertDialog.Builder builder;
    public Button cancelButton, mergeButton;
    public CheckBox uncheckItemsBox;
    public EditText descriptionField;
    public DatabaseReference database;
    public PrefsStore session;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        LinearLayout view =
                (LinearLayout)
                        getActivity().getLayoutInflater().inflate(R.layout.description_dialog, null);
        // Root reference of the default database, handed to ShoppingListRepo when the list is
        // saved.
        database = FirebaseDatabase.getInstance().getReference();
        session = new PrefsStore(getHostContext());
        descriptionField = (EditText) view.findViewById(R.id.description);
        mergeButton = (Button) view.findViewById(R.id.merge);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        uncheckItemsBox = (CheckBox) view.findViewById(R.id.uncheck_items);

        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialog().cancel();
                    }
                });
        mergeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int error = 0;
                        // Only an exactly empty string fails, so a description made of spaces is
                        // accepted.
                        if (descriptionField.getText().toString().equals("")) {
                            // The field is re-enabled so the user can correct it once the error is
                            // shown.
                            descriptionField.setEnabled(true);
                            descriptionField.setError(
                                    getString(R.string.new_shopping_list_enter_description));
                            error++;
                        }
                        // Any failed check raises the counter, and the list is created only when
                        // none failed.
                        if (error <= 0) {
                            ShoppingListRepo shoppingListRepo = new ShoppingListRepo(database);
                            ShoppingList list = new ShoppingList();
                            list.setRemind(0);
                            list.user_gid = session.getUserUid();
                            Calendar c = Calendar.getInstance();
                            // The time is stored in whole seconds, so 5,500 milliseconds becomes 5
                            // because integer division drops the remainder.
                            list.setDatetime_remind(c.getTimeInMillis() / 1000L);
                            list.setActive(1);
                            list.setName(descriptionField.getText().toString());

                            // The returned id is the only signal of success that this dialog uses.
                            String listId = shoppingListRepo.addShoppingList(list);

                            // With a null id no result is sent, but the dialog below still closes.
                            if (listId != null) {
                                Bundle res = new Bundle();
                                res.putInt("action", 203);
                                // The "create" flag is false even though a new list was just
                                // added, and receivers read it as sent.
                                res.putBoolean("create", false);
                                res.putString("shopping_list_id", listId);
                                res.putString("value", descriptionField.getText().toString());
                                res.putBoolean("uncheck_item", uncheckItemsBox.isChecked());
                                listener.onDismissed(res);
                            }
                            // Runs after any valid submit, whether or not the save produced an id.
                            getDialog().cancel();
                        }
                    }
                });

        builder.setView(view);
        return builder.create();
    }
}
