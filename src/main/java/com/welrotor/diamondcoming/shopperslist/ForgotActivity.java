/*
 * Shows the activity_forgot layout only; it sets no theme and attaches no listeners.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ForgotActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
    }
}
