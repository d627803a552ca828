// Stand-in for androidx.activity.OnBackPressedDispatcher (getOnBackPressedDispatcher() of
// FragmentActivity): the first enabled handler takes Back, else the activity's own Back runs.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OnBackPressedDispatcher {

    private final Runnable fallback;
    private final List<Callable<Boolean>> handlers = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Adds a handler that answers true when it consumed Back. */
    public void addHandler(Callable<Boolean> handler) {
        handlers.add(handler);
    }

    public void onBackPressed() {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            try {
                if (handlers.get(i).call()) {
                    return;
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}
