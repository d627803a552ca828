/*
 * Implements BackupListsTarget only by keeping a reference to the BackupUploader passed to its
 * constructor.
 */
package app.shopper.handlers;

import k.d.a.a.callbacks.BackupListsTarget;

public class BackupTaskCallback implements BackupListsTarget {

    public final BackupUploader uploader;

    public BackupTaskCallback(BackupUploader uploader) {

        this.uploader = uploader;
    }
}
