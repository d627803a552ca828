// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown as a Dialog. show/K0 adds it
// to a FragmentManager; its view (if any) becomes the dialog's content; the dialog shows on start,
// hides on stop and goes with the view; dismiss removes the fragment. Obfuscated names:
// K0 (show), G0 (dismissInternal), field k0 (the dialog).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DialogFragment extends Fragment
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /** mDialog. */
    public Dialog k0;

    private int mTheme = 0;
    private boolean mCancelable = true;
    private boolean mDismissed = true;
    private boolean mViewDestroyed;

    public DialogFragment() {
    }

    public void show(FragmentManager manager, String tag) {
        K0(manager, tag);
    }

    /** show. */
    public void K0(m.m.d.q_2 manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (k0 != null) {
            k0.setOnDismissListener(null);
            if (!fromOnDismiss) {
                k0.dismiss();
            }
        }
        mViewDestroyed = true;
        FragmentManager manager = getFragmentManager();
        if (manager != null && isAdded()) {
            FragmentTransaction tx = manager.beginTransaction().remove(this);
            if (allowStateLoss) {
                tx.commitAllowingStateLoss();
            } else {
                tx.commit();
            }
        }
    }

    /** dismissInternal. */
    public void G0(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }

    public Dialog getDialog() {
        return k0;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (k0 != null) {
            k0.setCancelable(cancelable);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    void performCreateView(ViewGroup container) {
        if (mContainerId != 0) {
            super.performCreateView(container);
            return;
        }
        mDismissed = false;
        mViewDestroyed = false;
        k0 = onCreateDialog(null);
        LayoutInflater inflater = LayoutInflater.from(k0.getContext());
        mView = onCreateView(inflater, null, null);
        if (mView != null) {
            k0.setContentView(mView);
            onViewCreated(mView, null);
        }
        k0.setCancelable(mCancelable);
        k0.setOnCancelListener(this);
        k0.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (k0 != null && !mDismissed) {
            mViewDestroyed = false;
            k0.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (k0 != null) {
            k0.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (k0 != null) {
            mViewDestroyed = true;
            k0.setOnDismissListener(null);
            k0.dismiss();
            if (!mDismissed) {
                onDismiss(k0);
            }
            k0 = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
    }
}
