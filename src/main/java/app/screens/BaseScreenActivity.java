/*
 * A base activity that sets up a PreferenceStore when it is created and implements ScreenCallbacks
 * with empty bodies. Every callback method does nothing here, so a subclass must override a
 * callback for it to have any effect. The interface's default methods forward to these same
 * methods, so they also do nothing unless overridden.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;

import com.pelrivel.ismbasescreens.base.BaseFragment;

import app.prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

public class BaseScreenActivity extends AppCompatActivity  implements ScreenCallbacks {
    /**
     * Stays null until onCreate runs, so a subclass must not read it in a field initializer or
     * before calling super.onCreate.
     */
    public PreferenceStore preferenceStore;
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is given the application context rather than the activity itself, so it
        // doesn't keep the activity alive.
        Context context = this.getApplicationContext();
        preferenceStore = new PreferenceStore(context);
    }

    /**
     * All twelve overrides below have empty bodies. A screen calling any of them on this class, or
     * any default method that leads to them, sees no change.
     */
    @Override
    public void showFragment(BaseFragment newFragment) {

    }

    @Override
    public void setLoading(boolean status) {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void setEnabledState(boolean status) {

    }

    @Override
    public void showMessage(String title, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void updateSelection(int[] selections) {

    }

    @Override
    public void setValue(String value, boolean refresh) {

    }

    @Override
    public void clearScreen() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setPosition(int newValue) {

    }
}
