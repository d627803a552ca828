package k.d.a.a.callbacks;

import shopping.model.UserAccount;

/**
 * Single-method listener that is handed one UserAccount object.
 */
public interface FolderListener {
    public void onFolderChanged(UserAccount accountItem);
}
