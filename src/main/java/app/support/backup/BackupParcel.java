/*
 * A Parcelable pair of a name and a checked flag. The name is written first, then the flag as an
 * int, 1 for true and 0 for false. The private Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package app.support.backup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only name and checked are held. The constructor ignores index.
 */
public class BackupParcel implements Parcelable {
    public String name;
    public boolean checked;

    public int describeContents() {
        return 0;
    }

    public BackupParcel(String name, long index) {
        this.name = name;
        // Every new instance starts unchecked.
        this.checked = false;
    }

    private BackupParcel(Parcel in) {
        name = in.readString();
        // Any stored value other than 1 reads as false.
        checked = in.readInt() == 1;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<BackupParcel> CREATOR = new Creator() {
        public BackupParcel createFromParcel(Parcel in) {
            return new BackupParcel(in);
        }
        public BackupParcel[] newArray(int size) {
            return new BackupParcel[size];
        }
    };


}
