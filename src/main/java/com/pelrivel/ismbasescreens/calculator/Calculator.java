/*
 * Keypad calculator shown as a dialog on the calculator_pad layout. onCreateDialog reads the
 * action and position arguments and a starting value, then shows that value in the display
 * EditText. Each digit button is wired to onClick. The operator, clear, delete, display, cancel
 * and apply controls each get a listener from app.calculator that is constructed with this
 * instance. Editing state sits in public fields those listeners can reach. appendToInput is the
 * insertion routine for text: it places text at the cursor or over the selection, and handles
 * separately a display not yet read and the moment after lastOperator is '='.
 */
package com.pelrivel.ismbasescreens.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.shared.screens.R;
import app.calculator.ClearClickListener;
import app.calculator.ConfirmClickListener;
import app.calculator.DecimalPointClickListener;
import app.calculator.DelClickListener;
import app.calculator.DisplayClickListener;
import app.calculator.DismissClickListener;
import app.calculator.DivideClickListener;
import app.calculator.EqualsClickListener;
import app.calculator.MinusClickListener;
import app.calculator.MultiplyClickListener;
import app.calculator.PlusClickListener;

public class Calculator extends DialogFragment implements View.OnClickListener {


    /**
     * Starting value from the "value" argument; it is also shown, as a float, in the display.
     */
    public double value = 0;
    public EditText display;
    /**
     * While true, appendToInput ignores the display text and treats it as empty, so the first key
     * replaces the value shown. It is cleared on the first append, or up front when a nonzero
     * value is passed in.
     */
    public boolean firstInput = true;
    public Button zeroButton;
    public Button oneButton;
    public Button twoButton;
    public Button threeButton;
    public Button fourButton;
    public Button fiveButton;
    public Button sixButton;
    public Button sevenButton;
    public Button eightButton;
    public Button nineButton;
    public Button plusButton;
    public Button minusButton;
    public Button multiplyButton;
    public Button divideButton;
    public Button dotButton;
    public String tempText = "";
    public Button equalButton;
    public Button clearEntryButton;
    public Button deleteButton;
    /**
     * Working copy of the display text for appendToInput, rebuilt and written back to the display
     * on each append.
     */
    public String displayText = "";
    public Float displayValue = 0f;
    public Float previousFloat;
    public Integer pendingInteger;
    public Float pendingFloat;
    /**
     * appendToInput checks only for '=' and resets it to a space after that check. It starts as
     * the null char.
     */
    public char lastOperator;
    public int cursorPosition;
    public int openParens;
    public int actionId;
    public int position;
    public Button cancelButton;
    public Button applyButton;
    /**
     * Parsed into precision in onCreateDialog; a non-integer falls back to 10 and shows a toast.
     */
    public String precisionText = "10";
    public int precision;
    public CalculatorListener listener;



    public Calculator(){
        getContext();
    }

    public interface CalculatorListener{
        void onResult(Bundle result);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments: getInt is called on them directly here.
        actionId = getArguments().getInt("action");
        position = getArguments().getInt("position", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.calculator_pad, null);
        builder.setView(layout);

        try{
            this.precision = Integer.parseInt(this.precisionText);
        }catch (Exception e){
            this.precision = 10;
            Toast.makeText(getContext(), "The specified precision is not a integer, change this in the settings.", Toast.LENGTH_SHORT).show();
        }

        this.display = layout.findViewById(R.id.editText1);

        if(getArguments() != null) {
            value = getArguments().getDouble("value", 0);
            // A nonzero value, e.g. 12.5, clears firstInput: the display shows "12.5" with the
            // cursor at the end, and pressing 3 gives "12.53". With 0, the display shows "0.0" and
            // the first key replaces it.
            if (value != 0 && value != 0d) {
                firstInput = false;
            }
        }

        zeroButton = layout.findViewById(R.id.pad_num0);
        oneButton = layout.findViewById(R.id.pad_num1);
        twoButton = layout.findViewById(R.id.pad_num2);
        threeButton = layout.findViewById(R.id.pad_num3);
        fourButton = layout.findViewById(R.id.pad_num4);
        fiveButton = layout.findViewById(R.id.pad_num5);
        sixButton = layout.findViewById(R.id.pad_num6);
        sevenButton = layout.findViewById(R.id.pad_num7);
        eightButton = layout.findViewById(R.id.pad_num8);
        nineButton = layout.findViewById(R.id.pad_num9);
        plusButton = layout.findViewById(R.id.pad_plus);
        minusButton = layout.findViewById(R.id.pad_minus);
        multiplyButton = layout.findViewById(R.id.pad_mul);
        divideButton = layout.findViewById(R.id.pad_div);
        dotButton = layout.findViewById(R.id.pad_dot);
        equalButton = layout.findViewById(R.id.pad_equal);
        clearEntryButton = layout.findViewById(R.id.pad_ce);
        deleteButton = layout.findViewById(R.id.pad_del);
        cancelButton = layout.findViewById(R.id.cancel_button);
        applyButton = layout.findViewById(R.id.apply_button);


        // Float.toString formats the value, so 0 shows as "0.0" and whole numbers keep a trailing
        // ".0".
        displayValue = (float) value;
        this.display.setText(displayValue.toString());
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "Avenir-Roman.otf");
        display.setTypeface(type);

        // Puts the cursor at the end, so the first insert appends.
        display.setSelection(display.getText().length());

        zeroButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);

        minusButton.setOnClickListener(new MinusClickListener(this));
        multiplyButton.setOnClickListener(new MultiplyClickListener(this));
        divideButton.setOnClickListener(new DivideClickListener(this));
        dotButton.setOnClickListener(new DecimalPointClickListener(this));
        plusButton.setOnClickListener(new PlusClickListener(this));
        clearEntryButton.setOnClickListener(new ClearClickListener(this));
        equalButton.setOnClickListener(new EqualsClickListener(this));
        deleteButton.setOnClickListener(new DelClickListener(this));
        display.setOnClickListener(new DisplayClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        applyButton.setOnClickListener(new ConfirmClickListener(this));

        AlertDialog dialog = builder.create();
        // Keeps the system keyboard hidden, so input comes from the keypad while the EditText
        // still tracks the cursor that appendToInput reads.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;

    }




    /**
     * Inserts input into the display text and moves the cursor. bracket adds a ")" right after the
     * input and leaves the cursor before it. pad matters only right after '=' with the cursor at
     * the end: true appends to the result, false replaces it.
     */
    public void appendToInput(final String input,
                              final Boolean bracket, Boolean pad) {
        final int skipSize = input.length();
        if (firstInput == false) {
            displayText = display.getText().toString();
        }
        firstInput = false;
        // Empty text: for example, input "(" with bracket true gives "()" with the cursor at 1,
        // between the two.
        if (displayText.length() == 0) {
            // User has entered nothing yet
            if (!bracket)
                displayText = new StringBuilder().append(displayText)
                        .append(input).toString();
            else
                displayText = new StringBuilder().append(displayText)
                        .append(input).append(")").toString();

            display.setText(displayText);
            display.setSelection(skipSize);
            return;
        }
        // After '=', only a collapsed cursor at the end is handled here. Otherwise lastOperator is
        // still cleared and the general insert below runs.
        if (lastOperator == '=') {
            lastOperator = ' ';
            cursorPosition = display.getSelectionStart();
            if (cursorPosition == displayText.length()
                    && display.getSelectionStart() == display.getSelectionEnd()) {
                // Cursor is at the end
                if (!bracket) {
                    if (pad) {
                        displayText = new StringBuilder().append(displayText)
                                .append(input).toString();
                        display.setText(displayText);
                        display.setSelection(displayText.length());
                    } else {
                        // Start a new entry in place of the result
                        displayText = input;
                        display.setText(displayText);
                        display.setSelection(skipSize);
                    }
                } else {
                    // Wraps the result: old text "5" with input "(" becomes "(5)", and the cursor
                    // goes to 1 + 1 = 2, before the ")".
                    cursorPosition = displayText.length();
                    displayText = new StringBuilder().append(input)
                            .append(displayText).append(")").toString();
                    display.setText(displayText);
                    display.setSelection(cursorPosition + skipSize);
                }
                return;
            }
        }
        // Example: selecting "34" in "1234" (start 2, end 4) and entering "9" gives "129" with the
        // cursor at 3.
        if (display.getSelectionStart() != display.getSelectionEnd()) {
            // Replace the selected text with the input
            int start = display.getSelectionStart();
            int end = display.getSelectionEnd();
            if (!bracket) {
                displayText = new StringBuilder()
                        .append(displayText.substring(0, start))
                        .append(input)
                        .append(displayText.substring(end)).toString();
                display.setText(displayText);
                display.setSelection(start + skipSize);

            } else {
                displayText = new StringBuilder()
                        .append(displayText.substring(0, start))
                        .append(input).append(")")
                        .append(displayText.substring(end)).toString();
                display.setText(displayText);
                display.setSelection(start + input.length());

            }

        } else {
            cursorPosition = display.getSelectionStart();
            if (!bracket) {
                displayText = new StringBuilder()
                        .append(displayText.substring(0, cursorPosition))
                        .append(input)
                        .append(displayText.substring(cursorPosition))
                        .toString();
                display.setText(displayText);
                // For one-character input at the old end both branches agree: "12", cursor 2,
                // input "3" gives length 3; since 2 == 3 - 1, the cursor goes to 3.
                if (cursorPosition != display.getText().length() - 1) {
                    display.setSelection(cursorPosition + skipSize);
                } else {
                    display.setSelection(display.getText().length());
                }

            } else {

                displayText = new StringBuilder()
                        .append(displayText.substring(0, cursorPosition))
                        .append(input)
                        .append(")")
                        .append(displayText.substring(cursorPosition))
                        .toString();
                display.setText(displayText);
                display.setSelection(cursorPosition + skipSize);
            }


        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onClick(View v) {
        // Only digit buttons route here, so v is cast to Button and its label is the input.
        Log.v("TAGS_VIEW", "TAGS_VIEW: "+((Button)v).getText());

        // Runs property_color_animator on the pressed button as visual feedback.
        AnimatorSet set= (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.property_color_animator);
        set.setTarget(v);
        set.start();

        String inputString = ((Button) v).getText().toString();
        // bracket and pad are false, so right after '=' with the cursor at the end, a digit
        // replaces the result rather than extending it.
        appendToInput(inputString, false, false);
    }
}
