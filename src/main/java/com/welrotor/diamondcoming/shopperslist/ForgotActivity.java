package com.welrotor.diamondcoming.shopperslist;

import android.os.Bundle;

import m.b.k.k_2;

/**
 * Only shows the activity_forgot layout. It sets no theme and no listeners.
 */
public class ForgotActivity extends k_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
    }
}
