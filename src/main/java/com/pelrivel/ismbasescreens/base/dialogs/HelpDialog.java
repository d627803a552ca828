/*
 * Returns an AlertDialog built on the host activity after inflating the dg_help layout. It extends
 * DialogFragment directly, so unlike the BaseForm dialogs its host need not implement a result
 * listener.
 */
package com.pelrivel.ismbasescreens.base.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.shared.screens.R;

public class HelpDialog extends DialogFragment {

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public HelpDialog(){}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dg_help, null);


        return builder.create();

    }



}
