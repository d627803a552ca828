// Stand-in for androidx.appcompat.app.AlertDialog on the framework's android.app.AlertDialog.
// Its Builder keeps what it is given in AlertParams (field a: h message, mView, mViewLayoutResId,
// mViewSpacingSpecified) and create()/a() builds the dialog from them. m.b.k.j_2 is the obfuscated
// name (a subclass; its Builder m.b.k.j_2.a extends this Builder: b = negative, c = positive button),
// kept for the order-lookup code (PurchaseOrderListener).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Extends the framework dialog here; the library's AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertController.AlertParams. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence h;
        public View mView;
        public int mViewLayoutResId;
        public boolean mViewSpacingSpecified;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public boolean cancelable = true;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }

    public static class Builder {

        /** P: what the dialog is built from. */
        public final AlertParams a;
        private final int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.a = new AlertParams(context);
            this.theme = themeResId;
        }

        public Builder setMessage(CharSequence message) {
            a.h = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        /** setNegativeButton. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        /** setPositiveButton. */
        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public AlertDialog create() {
            AlertDialog dialog = new m.b.k.j_2(a.mContext, theme);
            if (a.mTitle != null) {
                dialog.setTitle(a.mTitle);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            View view = a.mView;
            if (view == null && a.mViewLayoutResId != 0) {
                view = LayoutInflater.from(dialog.getContext()).inflate(a.mViewLayoutResId, null);
            }
            // mViewSpacingSpecified is not read here, unlike the library, which applies the given
            // view spacing.
            if (view != null) {
                dialog.setView(view);
            }
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            if (a.neutralText != null) {
                dialog.setButton(BUTTON_NEUTRAL, a.neutralText, a.neutralListener);
            }
            // Only cancelable is applied; the library's create also sets canceled-on-touch-outside
            // from it and attaches the builder's cancel, dismiss and key listeners.
            dialog.setCancelable(a.cancelable);
            return dialog;
        }

        /** create. */
        public AlertDialog a() {
            return create();
        }
    }
}
