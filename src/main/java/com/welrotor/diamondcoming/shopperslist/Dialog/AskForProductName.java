/*
 * Builds a dialog from the ask_for_product_name layout that asks for a product name, optionally
 * tied to a barcode passed in the arguments. onCreateDialog fills the public fields, and the
 * cancel and save listeners each receive this fragment, so they reach the name input, barcode,
 * database root and preferences through it. Those fields are only set once onCreateDialog has run.
 */
package com.welrotor.diamondcoming.shopperslist.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.welrotor.diamondcoming.shopperslist.R;

import app.dialog.ProductNameCancelListener;
import app.dialog.ProductNameSaveListener;
import app.data.util.PrefsStore;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class AskForProductName extends DialogFragment {

    public interface ProductNameCallback {

    }

    public Button negativeButton;
    public Button positiveButton;
    public EditText productNameInput;
    public AskForProductName.ProductNameCallback listener;
    public DatabaseReference repository;
    public AlertDialog.Builder dialogBuilder;
    public PrefsStore userPrefs;
    /**
     * Stays empty when the dialog is shown without arguments.
     */
    public String barcode = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        userPrefs = new PrefsStore(getContext());

        repository =
                FirebaseDatabase.getInstance().getReference();

        dialogBuilder =
                new AlertDialog.Builder(getActivity());

        LinearLayout root = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.ask_for_product_name, null);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Bundle.getString returns null when "code_bar" is absent, so with arguments but no
            // barcode this becomes null rather than empty.
            barcode = bundle.getString("code_bar");
        }

        negativeButton = root.findViewById(R.id.btn_negative);
        positiveButton = root.findViewById(R.id.btn_positive);
        productNameInput = root.findViewById(R.id.product_name);

        negativeButton.setOnClickListener(new ProductNameCancelListener(this));
        positiveButton.setOnClickListener(new ProductNameSaveListener(this));

        dialogBuilder
                .setView(root);

        return dialogBuilder.create();
    }
}
