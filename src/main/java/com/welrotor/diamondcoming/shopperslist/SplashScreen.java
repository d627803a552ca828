/*
 * Start-up router that shows its layout, forwards to one of three screens and closes itself. On
 * the first launch it opens the intro screen. Later launches open sign-in when FirebaseAuth has no
 * current user, or the main screen when one is signed in.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import app.data.util.PrefsStore;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashScreen extends AppCompatActivity {
    public PrefsStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Intent intent;
        prefs = new PrefsStore(getApplicationContext());
        if (prefs.isFirstTime()) {
            // The flag is cleared before leaving, so the intro shows only once. The first launch
            // skips the sign-in check, and the next launch goes through it.
            prefs.setFirstTime(false);
            intent = new Intent(this, HowItWorksActivity.class);
            startActivity(intent);
            finish();
        } else {

            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            if (mAuth.getCurrentUser() == null) {
                Log.v("TracePath", "UseNull");
                intent = new Intent(this, SignInToContinueActivity.class);
                startActivity(intent);
                finish();
            }else {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
