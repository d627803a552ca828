/*
 * Tests the base-screen dialogs on an androidx FragmentActivity that collects each result Bundle
 * passed to onResult. show() sets the arguments before showing and runs idle() so the dialog
 * exists for the asserts. Results land in host.results in order. ConfirmDialog reports its
 * button's action and value and nothing on cancel; the pickers report the date as millis and the
 * time as hour and minute; ConfirmDelete reports 0 for OK and 1 for Cancel. InformDialog's texts
 * and OK button, HelpDialog showing and PadView's touch callback are checked too.
 */
package com.pelrivel.ismbasescreens.base;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrivel.ismbasescreens.base.dialogs.BaseForm;
import com.pelrivel.ismbasescreens.base.dialogs.DatePickerFragment;
import com.pelrivel.ismbasescreens.base.dialogs.HelpDialog;
import com.pelrivel.ismbasescreens.base.dialogs.TimePickerFragment;
import com.pelrivel.ismbasescreens.dialogboxes.ConfirmDelete;
import com.pelrivel.ismbasescreens.dialogboxes.InformDialog;
import com.pelrivel.utilscommun.views.PadView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.prefs.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseDialogsTest {

  public static class Host extends FragmentActivity implements BaseForm.DialogResultListener {
    /**
     * Every result delivered by any dialog, in arrival order.
     */
    final List<Bundle> results = new ArrayList<>();

    @Override
    public void onResult(Bundle result) {
      results.add(result);
    }
  }

  /**
   * Built anew for each test, since JUnit makes a new instance per test method.
   */
  private final Host host = Robolectric.buildActivity(Host.class).setup().get();

  private <T extends DialogFragment> T show(T dialog, Bundle args) {
    // setArguments only works before the fragment is added, so it comes first.
    dialog.setArguments(args);
    dialog.show(host.getSupportFragmentManager(), "dialog");
    idle();
    return dialog;
  }

  /**
   * A separate action code per button, 210 for OK and 211 for No, so a result shows which one was
   * pressed.
   */
  private static Bundle confirmArgs() {
    Bundle args = new Bundle();
    args.putString("title", "Delete list?");
    args.putString("message", "It goes for good.");
    args.putString("ok", "Delete");
    args.putString("no", "Keep");
    args.putInt("ok_action", 210);
    args.putInt("no_action", 211);
    return args;
  }

  // README "Libraries": a confirm dialog reports its button to the host
  @Test
  public void confirmReportsTheButtonToTheHost() {
    AlertDialog dialog = (AlertDialog) show(new ConfirmDialog(), confirmArgs()).getDialog();

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(1, host.results.size());
    assertEquals(210, host.results.get(0).getInt("action"));
    // The positive button reports value 0 here, with action 210 taken from ok_action.
    assertEquals(0, host.results.get(0).getInt("value"));
  }

  @Test
  public void cancelledConfirmReportsNothing() {
    AlertDialog dialog = (AlertDialog) show(new ConfirmDialog(), confirmArgs()).getDialog();

    // Cancelling, unlike pressing a button, must not call the host.
    dialog.cancel();
    idle();

    assertEquals(List.of(), host.results);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void pickersHandThePickedValueToTheHost() {
    Bundle args = new Bundle();
    // Starts at now; the picker is then moved to the target day.
    args.putLong("current_date", System.currentTimeMillis());
    DatePickerDialog date = (DatePickerDialog) show(new DatePickerFragment(), args).getDialog();
    // Month 0 is January, so the expected day is 15 January 2030.
    date.updateDate(2030, 0, 15);
    date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    idle();

    Calendar picked = Calendar.getInstance();
    // The date comes back as epoch millis under "value", read here in the default time zone.
    picked.setTimeInMillis(host.results.get(0).getLong("value"));
    assertEquals(List.of(2030, 0, 15), List.of(picked.get(Calendar.YEAR),
        picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)));

    // No arguments: the time picker opens without a given start time.
    TimePickerDialog time = (TimePickerDialog) show(new TimePickerFragment(), new Bundle()).getDialog();
    time.updateTime(21, 45);
    time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    idle();

    // Index 1, since the date picker's result came first.
    assertEquals(21, host.results.get(1).getInt("hour"));
    assertEquals(45, host.results.get(1).getInt("minute"));
  }

  @Test
  public void informShowsItsTextsUnderTheFixedIdsAndOkCloses() {
    Bundle args = new Bundle();
    args.putString("title", "Saved");
    args.putString("description", "Your list is backed up.");
    InformDialog inform = show(new InformDialog(), args);
    View view = inform.getView();

    assertEquals("Saved", ((TextView) view.findViewById(ViewIds.title)).getText().toString());
    assertEquals("Your list is backed up.",
        ((TextView) view.findViewById(ViewIds.description)).getText().toString());
    // Inform shows no cancel button.
    assertEquals(View.GONE, view.findViewById(ViewIds.tvCancel).getVisibility());
    view.findViewById(ViewIds.tvOkay).performClick();
    idle();
    // OK dismisses the fragment, so it is no longer added.
    assertFalse(inform.isAdded());
  }

  // README "Libraries": ConfirmDelete reports OK and Cancel to its dgReturn
  @Test
  public void confirmDeleteReportsOkAndCancelToItsListener() {
    for (int button : new int[] {ViewIds.tvOkay, ViewIds.tvCancel}) {
      ConfirmDelete delete = new ConfirmDelete();
      // The result goes to the listener set in dgReturn.
      delete.dgReturn = host;
      Dialog dialog = show(delete, null).getDialog();
      dialog.findViewById(button).performClick();
      idle();
      assertFalse(dialog.isShowing());
    }

    assertEquals(2, host.results.size());
    // Default -1 tells a missing value apart from 0: OK gives 0, Cancel gives 1.
    assertEquals(0, host.results.get(0).getInt("value", -1));
    assertEquals(1, host.results.get(1).getInt("value", -1));
  }

  @Test
  public void helpShows() {
    assertTrue(show(new HelpDialog(), null).getDialog().isShowing());
  }

  @Test
  public void padReportsItsTextWhenTouched() {
    PadView pad = new PadView(host, Robolectric.buildAttributeSet()
        .addAttribute(app.R.attr.textToCircle, "7").build());
    List<String> tapped = new ArrayList<>();
    pad.setCustomEventListener(tapped::add);

    // A single ACTION_DOWN at (5, 5) is enough to fire the listener once.
    pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));

    assertEquals(List.of("7"), tapped);
  }
}
