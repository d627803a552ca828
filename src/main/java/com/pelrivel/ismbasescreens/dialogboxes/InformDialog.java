/*
 * Shows a one-button message dialog whose title and description come from the fragment's arguments
 * under the keys "title" and "description". onCreateView inflates the dg_inform layout, and
 * onViewCreated runs after it to fill the texts, hide Cancel and make Okay close the dialog. The
 * host must set an arguments bundle before showing the dialog, because getArguments is read
 * without a check.
 */
package com.pelrivel.ismbasescreens.dialogboxes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.prefs.Layouts;
import app.prefs.ViewIds;

public final class InformDialog extends DialogFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args.getString("title");
        String description = args.getString("description");
        TextView textTitle = view.findViewById(ViewIds.title);
        TextView textDescription = view.findViewById(ViewIds.description);
        TextView tvCancel = view.findViewById(ViewIds.tvCancel);
        // This dialog has a single button, okay.
        tvCancel.setVisibility(View.GONE);
        TextView tvOkay = view.findViewById(ViewIds.tvOkay);
        // A missing title hides the title view entirely, while a missing description only leaves
        // the text empty.
        if (title == null) {
            textTitle.setVisibility(View.GONE);
        }
        textTitle.setText(title);
        textDescription.setText(description);
        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layouts.dg_inform, container, false);
    }
}
