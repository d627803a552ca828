/*
 * Handles the buttons of a BoxOTODialog, chosen by the id fixed at construction: 0 declines, 1
 * accepts, 2 declines without logging, and any other id throws NullPointerException. Each valid id
 * calls the dialog's discount listener when one is set, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import analytics.InterfaceKt;
import com.pelrivel.checkoutmodule.dialog.BoxOTODialog;

public final class OtoClickListener implements View.OnClickListener {
    public final int id;
    public final BoxOTODialog dialog;

    @Override
    public final void onClick(View view) {
        String deniedEvent = "user_denied_oto";
        String event = "user_move_oto";
        int eventId = 431;
        if (this.id != 0) {
            if (this.id == 2) {
                // Declines and closes the dialog without logging an event.
                if (this.dialog.getDiscountListener() != null) {
                    this.dialog.getDiscountListener().onDecline();
                }
                this.dialog.dismiss();
                return;
            }
            if (this.id != 1) {
                throw null;
            } else if (this.dialog.getDiscountListener() != null) {
                this.dialog.getDiscountListener().onAccept();
            }
        } else if (this.dialog.getDiscountListener() != null) {
            this.dialog.getDiscountListener().onDecline();
        }
        this.dialog.dismiss();
        // Only ids 0 and 1 reach this point. Id 0 logs "user_denied_oto" with 431, and id 1 keeps
        // "user_move_oto" with 441.
        if (this.id == 0) {
            event = deniedEvent;
            eventId = 431;
        } else {
            eventId = 441;
        }
        InterfaceKt.logEvent(event, eventId, this.dialog.context);
    }

    public OtoClickListener(int id, BoxOTODialog dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
