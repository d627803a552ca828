/*
 * Base class for app screens whose host activity implements ScreenCallbacks. The host is stored as
 * backHandler in onAttach and again in onCreate. onCreate also calls setEnabledState(false) on the
 * host, and throws ClassCastException for a host of any other type. onDestroy passes this fragment
 * to the host's showFragment. Subclasses supply a title and a back-press flag, and may override
 * onInitArguments, which handleAction forwards to.
 */
package com.pelrivel.ismbasescreens.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.screens.ScreenCallbacks;

public abstract class BaseFragment extends Fragment {


    /**
     * Set from the host activity. It is null only if onAttach saw a context that is not
     * ScreenCallbacks, and onCreate then throws before the field is used.
     */
    public ScreenCallbacks backHandler;


    public abstract String getFragmentTitle();

    public abstract boolean consumesBackPress();



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScreenCallbacks) {
            backHandler = (ScreenCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so subclass fields survive rotation;
        // onAttach points backHandler at each new host activity.
        setRetainInstance(true);
        if (getActivity() instanceof ScreenCallbacks) {
            backHandler = (ScreenCallbacks) getActivity();
            backHandler.setEnabledState(false);
        } else {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        }
    }


    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so no activity theme applies.
        // It needs getActivity() to be non-null, so the fragment must be attached.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and hands this instance back to the host.
        backHandler.showFragment(this);


    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getStringRes(int res)
    {
        return getActivity().getResources().getString(res);
    }


    public void onInitArguments(Bundle args){

    }

    /**
     * Default route for actions: the bundle goes to onInitArguments, which does nothing unless
     * overridden.
     */
    public void handleAction(Bundle args) { onInitArguments(args); }

    /**
     * Returns false by default; override it to report that a back press was handled.
     */
    public boolean handleBackPress(){
        return false;
    }




}
