package com.pelrivel.ismbasescreens.base.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/****
 * Base dialog.
 **/
public class BaseForm extends DialogFragment {

    /**
     * Set in onAttach, which runs before onCreate.
     */
    public Context context;
    /**
     * Taken from the host activity in onCreate. A host that does not implement
     * DialogResultListener makes the dialog fail at creation.
     */
    public DialogResultListener listener;

    public interface DialogResultListener {
        void onResult(Bundle result);
    }

    public BaseForm() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the listener so we can send events to the host
            listener = (DialogResultListener) getActivity();
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(getActivity().toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
