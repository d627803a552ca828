/*
 * Callback that is handed the user account after it changes.
 */
package k.d.a.a.callbacks;

import shopping.model.UserAccount;

public interface UserListener {
    public void onUserChanged(UserAccount accountItem);
}
