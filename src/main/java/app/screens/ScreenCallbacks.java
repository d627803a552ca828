package app.screens;

import com.pelrivel.ismbasescreens.base.BaseFragment;

/**
 * Operations a hosting screen exposes. BaseScreenActivity implements every one as a no-op.
 */
public interface ScreenCallbacks {
    void showProgress();

    void setLoading(boolean status);

    void showMessage(String title, String msg);

    void refreshList();

    void setEnabledState(boolean status);

    void updateSelection(int[] selection);

    void showFragment(BaseFragment fragment);

    void hideKeyboard();

    void setValue(String maturityYears, boolean refresh);

    void setPosition(int duePosition);

    void clearScreen();

    void reload();
}
