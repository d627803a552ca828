package app.shopper.handlers;

import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.DuplicateShoppingListFragment;

import java.util.Calendar;

import app.dialog.TimePickerFragment;

public class TimePickerClickListener2 implements View.OnClickListener {
    public final DuplicateShoppingListFragment fragment;


    @Override
    public void onClick(View v) { // hour, minute
        Bundle args = new Bundle();
        args.putInt("action", 13);
        args.putInt("hour",
                   this.fragment.remindCalendar.get(Calendar.HOUR_OF_DAY));
        args.putInt("minute",
                   this.fragment.remindCalendar.get(Calendar.MINUTE));
        TimePickerFragment.newInstance(args).show(this.fragment.getActivity().getFragmentManager(), "timePicker");
    }

    public TimePickerClickListener2(final DuplicateShoppingListFragment fragment) {
        this.fragment = fragment;
    }
}
