/*
 * Shows a dialog of five theme buttons labelled from the theme_skin string array, each wired to
 * its own option listener that receives this dialog. Labels are matched by index, so button 0 gets
 * name 0, button 1 gets name 1, and so on. The inflated layout is set as the dialog's view.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.welrotor.diamondcoming.shopperslist.R;

public class ThemePickerDialog extends BaseDialogFragment {

    public Button themeButton0;
    public Button themeButton1;
    public Button themeButton2;
    public Button themeButton3;
    public Button themeButton4;
    public AlertDialog.Builder dialogBuilder;

    public String[] themeNames;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {



        // Indexes 0 to 4 are read below, so an array shorter than five names throws
        // ArrayIndexOutOfBoundsException.
        themeNames = getHostContext().getResources().getStringArray(R.array.theme_skin);



        dialogBuilder= new AlertDialog.Builder(getActivity());


        LayoutInflater inflater = getActivity().getLayoutInflater();
        FrameLayout dialogView = (FrameLayout) inflater
                .inflate(R.layout.pick_theme_dialog, null);

        themeButton0 = (Button) dialogView.findViewById(R.id.theme_0);
        themeButton0.setText(themeNames[0]);

        themeButton1 = (Button) dialogView.findViewById(R.id.theme_1);
        themeButton1.setText(themeNames[1]);

        themeButton2 = (Button) dialogView.findViewById(R.id.theme_2);
        themeButton2.setText(themeNames[2]);

        themeButton3 = (Button) dialogView.findViewById(R.id.theme_3);
        themeButton3.setText(themeNames[3]);

        themeButton4 = (Button) dialogView.findViewById(R.id.theme_4);
        themeButton4.setText(themeNames[4]);

        themeButton0.setOnClickListener(new ThemeOption0Listener(this));
        themeButton1.setOnClickListener(new ThemeOption1Listener(this));
        themeButton2.setOnClickListener(new ThemeOption2Listener(this));
        themeButton3.setOnClickListener(new ThemeOption3Listener(this));
        themeButton4.setOnClickListener(new ThemeOption4Listener(this));
        // The view must be set on the builder before create(), or the dialog is built without the
        // buttons.
        dialogBuilder.setView(dialogView);

        return dialogBuilder.create();
    }
}
