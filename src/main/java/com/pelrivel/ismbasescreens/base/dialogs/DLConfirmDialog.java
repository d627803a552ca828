/*
 * Confirmation dialog on the dialog_confirm layout. Its title, body, positive and negative texts
 * come from arguments of those names, and a missing negative text hides that button. Each button
 * calls its own ResultListener with true, if one is set, and then cancels the dialog, so callers
 * tell the choice apart by which listener fires. The host activity must still implement BaseForm's
 * DialogResultListener, because BaseForm.onCreate casts it, though this class never calls it.
 */
package com.pelrivel.ismbasescreens.base.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shared.common.callbacks.ResultListener;
import app.shared.screens.R;

/**
 * Generic dialog to confirm actions.
 */

public class DLConfirmDialog extends BaseForm {

    /**
     * The builder and views are replaced on each onCreateDialog call and are null before the first
     * one.
     */
    public AlertDialog.Builder builder;
    public TextView titleView;
    public TextView bodyView;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * Set by the caller before showing. They are not kept across recreation, so a recreated dialog
     * closes without notifying anyone.
     */
    public ResultListener positiveListener;
    public ResultListener negativeListener;


    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm, null);

        titleView = layout.findViewById(R.id.title);
        bodyView = layout.findViewById(R.id.body);
        positiveButton = layout.findViewById(R.id.positiveButton);
        negativeButton = layout.findViewById(R.id.negativeButton);

        if(getArguments()!= null) {
            titleView.setText(getArguments().getString("title"));
            bodyView.setText(getArguments().getString("body"));
            positiveButton.setText(getArguments().getString("positive"));

            if(getArguments().getString("negative") == null){
                negativeButton.setVisibility(View.GONE);
            }
            else{
                negativeButton.setText(getArguments().getString("negative"));
            }

        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null)positiveListener.onResult(true);
                getDialog().cancel();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null)negativeListener.onResult(true);
                getDialog().cancel();
            }
        });



        builder.setView(layout);

        return builder.create();
    }

}
