/*
 * Builds a color picker from one of two layouts and returns the chosen color to the listener.
 * Regular users get five color squares and premium users get twelve. The starting color comes from
 * the "color" argument, defaulting to 0, and any square whose color equals it starts checked. Each
 * square gets its list position and a touch listener holding this dialog, and the squares' checked
 * state is read back when Save is pressed. Save sends action 134 with the color, while Cancel only
 * closes the dialog.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.customViews.ColorSquareView;

import k.d.a.a.callbacks.ColorTouchTarget;
import app.util.AppUtils;

import java.util.ArrayList;

public class ColorPickerDialog extends BaseDialogFragment {

    public Button saveButton;
    public Button cancelButton;
    public ArrayList<ColorSquareView> colorSquares;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Holds the color passed in, and is also the result when no square is checked at save time.
     */
    public int selectedColor = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        dialogBuilder= new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        int resource;
        // The same premium check is repeated below, and both must agree, so ids 6 to 12 are looked
        // up only when the premium layout was inflated.
        if(AppUtils.isPremium(getHostContext())) {
            resource=R.layout.color_picker_premium;

        } else  {

            resource=R.layout.color_picker;
        }

        LinearLayout dialogView = (LinearLayout) inflater.inflate(resource, null);

        // Without arguments the starting color stays 0, so a square starts checked only if its
        // color is 0.
        if(getArguments() != null) {
            selectedColor = getArguments().getInt("color",0);
        }



        saveButton = (Button) dialogView.findViewById(R.id.btn_save);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        colorSquares = new ArrayList<>();
        colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_1));
        colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_2));
        colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_3));
        colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_4));
        colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_5));

        if(AppUtils.isPremium(getHostContext())) {


            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_6));
            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_7));
            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_8));
            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_9));
            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_10));
            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_11));
            colorSquares.add((ColorSquareView) dialogView.findViewById(R.id.color_12));
        }

        int pos = 0;
        for( ColorSquareView square : colorSquares) {

            // Positions follow list order: 0 to 4 for regular users, 0 to 11 for premium.
            square.setPosition(pos);

            // Several squares can start checked if they share the selected color.
            if(square.getColor() == selectedColor) {
                square.setChecked(true);
            }

            square.setColorTouch(new ColorTouchListener(this));
            pos ++;
        }

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle result = new Bundle();
                result.putInt("action",134);
                int colorSelected = selectedColor;

                // The first checked square in list order wins. If none is checked, the original
                // selectedColor is sent unchanged.
                for( ColorSquareView square : colorSquares) {

                    if(square.getChecked()) {

                        colorSelected = square.getColor();
                        break;
                    }
                }
                result.putInt("color", colorSelected);
                listener.onDismissed(result);
                // The result is delivered before the dialog is cancelled, so listener must already
                // be set.
                ColorPickerDialog.this.getDialog().cancel();
            }
        });

        cancelButton.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v) {
                ColorPickerDialog.this.getDialog().cancel();

            }
        });
        // These assignments come before create(), so the dialog is built around the inflated
        // picker layout.
        dialogBuilder.a.mView = dialogView;
        dialogBuilder.a.mViewLayoutResId = 0;

        dialogBuilder.a.mViewSpacingSpecified = false;
        return dialogBuilder.create();
    }

    /**
     * Given to every square, so a touched square can reach the other squares of this picker.
     */
    public static class ColorTouchListener implements ColorTouchTarget {
        public final ColorPickerDialog dialog;

        public ColorTouchListener(ColorPickerDialog dialog) {
            this.dialog = dialog;
        }
    }

}
