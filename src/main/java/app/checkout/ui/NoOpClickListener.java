/*
 * Dialog button handler that does nothing, shared through a single instance; the dialog's own
 * button handling still applies.
 */
package app.checkout.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
