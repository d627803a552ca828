// Stands in for the Play services Task implementation: completion with a result or an exception;
// complete, success and failure listeners (d, h, f; c for activity-scoped ones) delivered through
// their executor, the main looper by default; b the listener queue, w() flushes it once complete;
// i0.a.j(activity).k(listener) cancels a listener when the activity stops.
package k.f.a.b.l;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class i0<TResult> extends i<TResult> {
    public final ListenerQueue<TResult> b = new ListenerQueue<>();
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        b.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        b.flush(this);
    }

    /** Flushes the queued listeners if the task is complete. */
    public void w() {
        synchronized (lock) {
            if (!complete) return;
        }
        b.flush(this);
    }

    private i0<TResult> add(TaskListener<TResult> listener, Activity activity) {
        b.b(listener);
        if (activity != null) {
            a.j(activity).k(listener);
        }
        w();
        return this;
    }

    public i0<TResult> d(Executor executor, d<? super TResult> listener) {
        return add(new CompleteWrapper<TResult>(executor, listener), null);
    }

    public i0<TResult> h(Executor executor, f<? super TResult> listener) {
        return add(new a0<TResult>(executor, listener), null);
    }

    public i0<TResult> f(Executor executor, e listener) {
        return add(new y<TResult>(executor, listener), null);
    }

    @Override
    public i<TResult> c(Activity activity, d<? super TResult> listener) {
        return add(new CompleteWrapper<TResult>(k_2.a, listener), activity);
    }

    @Override
    public boolean q() {
        return isSuccessful();
    }

    @Override
    public TResult m() {
        return getResult();
    }

    @Override
    public Exception l() {
        return getException();
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** A completed task (Tasks.forResult). */
    public static <T> i0<T> forResult(T value) {
        i0<T> t = new i0<>();
        t.setResult(value);
        return t;
    }

    public static <T> i0<T> forException(Exception e) {
        i0<T> t = new i0<>();
        t.setException(e);
        return t;
    }

    /** Listeners scoped to one activity: cancelled when it stops. */
    public static class a {
        private static final Map<Activity, a> scopes = new WeakHashMap<>();
        private static final List<Application> hooked = new ArrayList<>();
        private final List<TaskListener<?>> listeners = new ArrayList<>();

        public static a j(Activity activity) {
            synchronized (scopes) {
                a scope = scopes.get(activity);
                if (scope == null) {
                    scope = new a();
                    scopes.put(activity, scope);
                    hook(activity.getApplication());
                }
                return scope;
            }
        }

        public void k(TaskListener<?> listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        private static void hook(Application app) {
            if (app == null || hooked.contains(app)) return;
            hooked.add(app);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStopped(Activity activity) {
                    a scope;
                    synchronized (scopes) {
                        scope = scopes.remove(activity);
                    }
                    if (scope != null) {
                        synchronized (scope.listeners) {
                            for (TaskListener<?> l : scope.listeners) {
                                l.cancel();
                            }
                            scope.listeners.clear();
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
