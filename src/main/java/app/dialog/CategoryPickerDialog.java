/*
 * Shows a themed list dialog of category names taken from the fragment arguments and reports the
 * tapped entry to the listener. The arguments must hold the "categories" string list, while
 * "title" and "action" fall back to an empty title and action 0. The names are copied into the
 * categories array, which the click handler indexes later. The light or dark device theme is
 * chosen from a stored preference. A tap sends a bundle with the action, the tapped position and
 * that position's name.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class CategoryPickerDialog extends BaseDialogFragment {

    public String[] categories;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() must be set and must contain this key, or items is null and items.size()
        // below throws.
        ArrayList<String> items = getArguments().getStringArrayList("categories");
        String title = getArguments().getString("title","");
        int theAction = getArguments().getInt("action", 0);

        categories = new String[items.size()];

        Log.v("iSaveMoney", "Numbre of categories " + items.size());

        // Copies in order, so array index i matches list position i, which the click handler's
        // position relies on.
        for(int index = 0;  index < items.size(); index++) {

            categories[index] = items.get(index);
        }

        // get context
        final Context context = getActivity().getApplicationContext();
        // Reads the dark-mode flag from the app's private preferences; a missing key gives the
        // light theme.
        SharedPreferences sp=context.getSharedPreferences("iSaveMoney", Context.MODE_PRIVATE);
        boolean dark;
        int theme;
        dark = sp.getBoolean("pre_dark_mode",false);
        if(dark == true) {
            theme = AlertDialog.THEME_DEVICE_DEFAULT_DARK;
        } else {
            theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        }
        // 1. Instantiate an {@link AlertDialog.Builder} with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), theme);

        // 2. Chain together various setter methods to set the dialog characteristics

        builder.setTitle(title)
                .setItems(this.categories, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("action", theAction);
                        // which is the index of the tapped row; with three categories, tapping the
                        // second sends position 1 and name categories[1].
                        bundle.putInt("position", which);

                        bundle.putString("name", categories[which]);
                        // An item list set with setItems dismisses the dialog itself after a tap,
                        // so no explicit cancel is needed here.
                        listener.onDismissed(bundle);
                    }
                });

        // 3. Get the {@link AlertDialog} from {@code builder}
        return builder.create();


    }
}
