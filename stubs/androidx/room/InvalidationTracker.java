// Stand-in for androidx.room.InvalidationTracker: only the database it belongs to (no observers
// are registered by this app).
package androidx.room;

public class InvalidationTracker {
    public RoomDatabase mDatabase;
}
