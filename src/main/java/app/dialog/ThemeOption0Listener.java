/*
 * Reports the first theme option: sends the picker's listener a Bundle with action ACTION_THEME
 * and value 0, then cancels the picker, so onDismissed runs while the dialog is still open.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

public class ThemeOption0Listener implements View.OnClickListener {
    public final ThemePickerDialog dialog;

    public ThemeOption0Listener(ThemePickerDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", MainActivity.ACTION_THEME);
        bundle.putInt("value", 0);
        dialog.listener.onDismissed(bundle);
        dialog.getDialog().cancel();
    }
}
