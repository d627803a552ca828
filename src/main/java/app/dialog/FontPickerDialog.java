/*
 * Shows a themed single-choice list of font names and reports the tapped row to the caller. Each
 * name is wrapped with its index in a BackupParcel, and the row whose index equals the "selected"
 * argument is marked checked. A stored dark-mode flag picks the dark or light device theme. A tap
 * sends the caller's action code and the row position to listener.onDismissed, then closes the
 * dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.support.backup.BackupParcel;
import app.shoppinglist.ui.FontAdapter;

import java.util.ArrayList;

public class FontPickerDialog extends BaseDialogFragment {

    public String[] fontNames =
            new String[] {
                "Dancing Regular", "Roboto Light", "Roboto Thin", "RobotoSlab Thin",
            };

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The -1 default marks no row, because indices start at 0.
        int selected = getArguments().getInt("selected", -1);
        final int action = getArguments().getInt("action", -1);

        ArrayList<BackupParcel> arrayList = new ArrayList<>();
        for (int i = 0; i < fontNames.length; i++) {
            // The index given here matches the position reported on tap, because rows are added in
            // fontNames order.
            BackupParcel componentObject = new BackupParcel(fontNames[i], i);
            if (selected == i) componentObject.checked = true;
            arrayList.add(componentObject);
        }
        Context context = getActivity().getApplicationContext();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("iSaveMoney", Context.MODE_PRIVATE);
        // When the preference has never been written, the default false gives the light theme.
        boolean darkMode = sharedPreferences.getBoolean("pre_dark_mode", false);
        int style =
                darkMode
                        ? AlertDialog.THEME_DEVICE_DEFAULT_DARK
                        : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), style);

        final FontAdapter adapter = new FontAdapter(getHostContext(), 0, arrayList);

        builder.setAdapter(
                adapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // The 'position' argument contains the index position
                        // of the selected item
                        Bundle res = new Bundle();
                        res.putInt("action", action);
                        // For example, tapping the third row sends position 2, which is "Roboto
                        // Thin" in fontNames.
                        res.putInt("position", position);

                        listener.onDismissed(res);

                        getDialog().cancel();
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
