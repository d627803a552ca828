package app.shopper.handlers;

import k.d.a.a.callbacks.BackupListsTarget;

/**
 * Only keeps a reference to the uploader and has no behaviour of its own.
 */
public class BackupTaskCallback implements BackupListsTarget {

    public final BackupUploader task;

    public BackupTaskCallback(BackupUploader task) {

        this.task = task;
    }
}
