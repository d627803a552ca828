/*
 * Checks the calculator dialog end to end under Robolectric. open() shows it in a bare host
 * activity, with fixed arguments and a listener that collects results. press() turns a key string
 * into button clicks. The tests compare the display text, the latest toast and the collected
 * bundles.
 */
package com.pelrivel.ismbasescreens.calculator;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalculatorTest {

  /**
   * Empty FragmentActivity whose support fragment manager the calculator is shown through.
   */
  public static class Host extends FragmentActivity {
  }

  /**
   * Holds one Bundle per listener call; JUnit makes a new instance for each test, so the list
   * starts empty every time.
   */
  private final List<Bundle> results = new ArrayList<>();

  private Calculator open() {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    Calculator calculator = new Calculator();
    Bundle args = new Bundle();
    // The action and position are only passed through; the first test expects the same 7 and 2
    // back in the result bundle.
    args.putInt("action", 7);
    args.putInt("position", 2);
    args.putDouble("value", 0);
    calculator.setArguments(args);
    calculator.listener = results::add;
    calculator.show(host.getSupportFragmentManager(), "calculator");
    // show() commits a fragment transaction that runs on the main looper, so the dialog's views
    // exist only after this idle.
    idle();
    return calculator;
  }

  private static void press(Calculator c, String keys) {
    Button[] digits = {c.zeroButton, c.oneButton, c.twoButton, c.threeButton, c.fourButton,
        c.fiveButton, c.sixButton, c.sevenButton, c.eightButton, c.nineButton};
    for (char key : keys.toCharArray()) {
      Button button = Character.isDigit(key) ? digits[key - '0']
          : "+-*/.=C".indexOf(key) < 0 ? null
          : new Button[] {c.plusButton, c.minusButton, c.multiplyButton, c.divideButton,
              c.dotButton, c.equalButton, c.clearEntryButton}["+-*/.=C".indexOf(key)];
      button.performClick();
    }
  }

  // README "Libraries": keys, equals, apply returning the value
  @Test
  public void keysEvaluateAndApplyReturnsTheValue() {
    Calculator calculator = open();

    press(calculator, "2+3*4=");
    assertEquals("14", calculator.display.getText().toString());
    calculator.applyButton.performClick();
    idle();

    assertEquals(1, results.size());
    assertEquals(7, results.get(0).getInt("action"));
    assertEquals(2, results.get(0).getInt("position"));
    assertEquals("14", results.get(0).getString("value"));
    assertFalse(calculator.isAdded());
  }

  @Test
  public void precedenceDivisionPrecisionAndInvalidInput() {
    Calculator calculator = open();

    press(calculator, "8-2/3=");
    assertEquals("7.3333333333", calculator.display.getText().toString());
    press(calculator, "C-5+3=");
    assertEquals("-2", calculator.display.getText().toString());
    press(calculator, "C5+=");
    assertEquals("5+", calculator.display.getText().toString());
    assertEquals("Invalid operation", ShadowToast.getTextOfLatestToast());
    press(calculator, "C1/0");
    calculator.applyButton.performClick();
    assertEquals("Invalid operation", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of(), results);
  }
}
