/*
 * Cancels the whole share dialog when the SMS form's cancel button is tapped.
 */
package app.dialog;

import android.view.View;

public class SmsFormCancelListener implements View.OnClickListener {

    public final ShareListDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.getDialog().cancel();
    }

    public SmsFormCancelListener(ShareListDialog dialog) {
        this.dialog = dialog;
    }
}
