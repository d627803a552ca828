/*
 * Lists the calls a screen can make on its host: loading and progress state, messages, lists,
 * selection, fragments, the keyboard, values, position, clearing and reloading. The default
 * methods give extra names that forward to the abstract methods, so an implementer only has to
 * write the twelve abstract ones. The remaining defaults do nothing unless the host overrides
 * them.
 */
package app.screens;

import com.pelrivel.ismbasescreens.base.BaseFragment;

public interface ScreenCallbacks {
    void showProgress();

    void setLoading(boolean status);

    void showMessage(String title, String msg);

    void refreshList();

    void setEnabledState(boolean status);

    void updateSelection(int[] selection);

    void showFragment(BaseFragment fragment);

    void hideKeyboard();

    /**
     * setValue receives every title call below: setTitle, updateTitle and setToolbarTitle each
     * pass their isListName flag through as refresh.
     */
    void setValue(String value, boolean refresh);

    void setPosition(int position);

    void clearScreen();

    void reload();

    // Other names the screens call: each goes to the declared method of the same job.
    default void setTitle(String title, boolean isListName) { setValue(title, isListName); }

    /**
     * This one has the same body as setTitle and setToolbarTitle, so overriding setValue changes
     * all three at once.
     */
    default void updateTitle(String title, boolean isListName) { setValue(title, isListName); }

    default void setToolbarTitle(String title, boolean isListName) { setValue(title, isListName); }

    /**
     * Both this and showMenuItems send the array to updateSelection unchanged, so they behave the
     * same way.
     */
    default void setMenuItems(int[] selection) { updateSelection(selection); }

    default void showMenuItems(int[] selection) { updateSelection(selection); }

    /**
     * enableNavigation below has the same body, so both route to setEnabledState.
     */
    default void setNavigationEnabled(boolean status) { setEnabledState(status); }

    default void enableNavigation(boolean status) { setEnabledState(status); }

    /**
     * This default calls clearScreen, so on a host that overrides clearScreen it clears the
     * screen, and on BaseScreenActivity it does nothing.
     */
    default void showBackNavigation() { clearScreen(); }

    // No counterpart above; the host screen does these.
    default void goBack() { }

    /**
     * Like goBack, pickImage and refreshMenu, this default has an empty body, so a call has no
     * effect unless the implementing class overrides it.
     */
    default void closeForm() { }

    default void pickImage() { }

    default void refreshMenu() { }
}
