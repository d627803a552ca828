/*
 * Builds a confirmation dialog from the dg_confirm_delete layout with its title and description
 * emptied, so only the OK and Cancel buttons remain. Each button gets a ConfirmDeleteClickListener
 * that holds this fragment and an index: 0 for OK and 1 for Cancel. The host assigns dgReturn
 * before the dialog is shown.
 */
package com.pelrivel.ismbasescreens.dialogboxes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelrivel.ismbasescreens.base.dialogs.BaseForm;

import app.prefs.Layouts;
import app.prefs.ViewIds;
import unnamed.ConfirmDeleteClickListener;

public final class ConfirmDelete extends DialogFragment {
    /** Set by the host before the dialog shows; OK and Cancel report to it. */
    public BaseForm.DialogResultListener dgReturn;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because AlertDialog.Builder.setView attaches the view itself, so
        // the layout parameters of the layout's root are not applied.
        View view = inflater.inflate(Layouts.dg_confirm_delete, null);
        TextView tvCancel = view.findViewById(ViewIds.tvCancel);
        TextView tvOkay = view.findViewById(ViewIds.tvOkay);
        TextView textTitle = view.findViewById(ViewIds.title);
        TextView textDescription = view.findViewById(ViewIds.description);
        // The title is hidden and both texts are cleared, so only the two buttons remain.
        textTitle.setVisibility(View.GONE);
        textTitle.setText(null);
        textDescription.setText(null);
        tvOkay.setOnClickListener(new ConfirmDeleteClickListener(0, this));
        tvCancel.setOnClickListener(new ConfirmDeleteClickListener(1, this));
        builder.setView(view);
        return builder.create();
    }
}
