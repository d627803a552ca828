/*
 * Shows a themed single-choice list of text sizes and reports the tapped one to the caller. Each
 * size string is paired with its index, and the row matching the "selected" argument starts
 * checked. The dark or light device theme follows the stored "pre_dark_mode" flag. A tap returns
 * the caller's action code and the row position through listener.onDismissed and closes the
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
import app.shoppinglist.ui.ComboBoxAdapter;

import java.util.ArrayList;

public class TextSizePickerDialog extends BaseDialogFragment {

    public String[] textSizes = new String[] {"12sp", "14sp", "16sp", "18sp", "24sp"};

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The -1 default leaves every row unchecked, since no index is negative.
        int selected = getArguments().getInt("selected", -1);
        // The action is final because the click listener below captures it and echoes it back
        // unchanged.
        final int action = getArguments().getInt("action", -1);

        ArrayList<BackupParcel> arrayList = new ArrayList<>();
        for (int i = 0; i < textSizes.length; i++) {
            // The index i ties each row to the position later reported.
            BackupParcel componentObject = new BackupParcel(textSizes[i], i);
            if (selected == i) componentObject.checked = true;
            arrayList.add(componentObject);
        }
        Context context = getActivity().getApplicationContext();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("iSaveMoney", Context.MODE_PRIVATE);
        // False is the default, so the light theme applies when the flag is absent.
        boolean darkMode = sharedPreferences.getBoolean("pre_dark_mode", false);
        int style =
                darkMode
                        ? AlertDialog.THEME_DEVICE_DEFAULT_DARK
                        : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), style);

        final ComboBoxAdapter adapter = new ComboBoxAdapter(getHostContext(), 0, arrayList);

        builder.setAdapter(
                adapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // The 'position' argument contains the index position
                        // of the selected item
                        Bundle res = new Bundle();
                        res.putInt("action", action);
                        // For example, tapping the fourth row sends position 3, which maps back to
                        // "18sp" in textSizes.
                        res.putInt("position", position);

                        listener.onDismissed(res);

                        getDialog().cancel();
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
