/*
 * Lists every unit name from units_array as a button in a scrolling column and returns the tapped
 * one to the listener. Each button's tag holds its index. The click handler reads the tag back and
 * reports the position, the unit name and action 110 before cancelling the dialog. The layout's
 * negative button only cancels. The column is built in code and placed in the layout's ScrollView.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrotor.diamondcoming.shopperslist.R;

public class UnitPickerDialog extends BaseDialogFragment {

    public Button negativeButton;
    public AlertDialog.Builder dialogBuilder;

    public UnitPickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        dialogBuilder= new AlertDialog.Builder(getActivity());


        LayoutInflater inflater = getActivity().getLayoutInflater();

        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.unit_picker_dialog, null);

        ScrollView dialogScroll = (ScrollView) dialogLayout.findViewById(R.id.scroll_element);

        // The click handlers capture this same array, so a tag's position always maps back to the
        // name shown on that button.
        String[] units = getHostContext().getResources().getStringArray(R.array.units_array);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // A ScrollView takes one direct child, so all buttons go into this column instead of into
        // the scroll view.
        LinearLayout unitsView = new LinearLayout(getHostContext());
        unitsView.setOrientation(LinearLayout.VERTICAL);
        unitsView.setLayoutParams(listParams);

        int index = 0;
        for(String unitName : units) {

            Button unit = new Button(getHostContext());

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            unit.setText(unitName);
            unit.setLayoutParams(buttonParams);
            unit.setTextColor(Color.parseColor("#212121"));
            unit.setBackgroundColor(Color.parseColor("#FFFAFA"));
            // The index is stored as an Integer tag: the third unit gets tag 2 and reports
            // units[2].
            unit.setTag(index);
            // A small minimum height and zero padding keep the rows compact.
            unit.setMinHeight(16);
            unit.setPadding(0, 0, 0, 0);
            unit.setAllCaps(false);

            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    // the tag holds the position of the unit in the array
                    Bundle bundle = new Bundle();
                    // toString followed by parseInt turns the boxed tag back into an int position.
                    int position = Integer.parseInt( v.getTag().toString());
                    bundle.putInt("position",position);
                    bundle.putInt("action",110);
                    bundle.putString("value", units[position]);

                    // The result is sent before the dialog is cancelled, so listener must
                    // already be set when a button is tapped.
                    listener.onDismissed(bundle);
                    UnitPickerDialog.this.getDialog().cancel();
                }
            };

            unit.setOnClickListener(clickListener);
            unitsView.addView(unit);
            index++;




        }

        // Added once after the loop, as the ScrollView's only child.
        dialogScroll.addView(unitsView);

        negativeButton = (Button) dialogLayout.findViewById(R.id.negative_button);
        negativeButton.setOnClickListener(
                new Button.OnClickListener() {

                    @Override
                    public void onClick(
                            View arg0) {

                        UnitPickerDialog.this.getDialog().cancel();
                    }

                });


        dialogBuilder.setView(dialogLayout);

        return dialogBuilder.create();
    }

}
