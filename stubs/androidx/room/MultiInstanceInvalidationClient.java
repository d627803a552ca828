// Stand-in for androidx.room.MultiInstanceInvalidationClient (invalidation across processes). The
// app turns multi-instance invalidation off, so this client has nothing to connect to.
package androidx.room;

import android.content.Context;

import java.util.concurrent.Executor;

public class MultiInstanceInvalidationClient {
    public MultiInstanceInvalidationClient(Context context, String name, InvalidationTracker tracker, Executor executor) {
    }
}
