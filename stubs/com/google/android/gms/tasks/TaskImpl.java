// Stands in for the Play services Task implementation: completion with a result or an exception;
// complete, success and failure listeners (the Activity form of addOnCompleteListener for
// activity-scoped ones) delivered through their executor, the main looper by default;
// listenerQueue the listener queue, flushIfComplete() flushes it once complete;
// TaskImpl.ActivityScope.of(activity).add(listener) cancels a listener when the activity stops.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class TaskImpl<TResult> extends Task<TResult> {
    public final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();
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
        listenerQueue.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    /** Flushes the queued listeners if the task is complete. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) return;
        }
        listenerQueue.flush(this);
    }

    private TaskImpl<TResult> add(TaskListener<TResult> listener, Activity activity) {
        listenerQueue.add(listener);
        if (activity != null) {
            ActivityScope.of(activity).add(listener);
        }
        flushIfComplete();
        return this;
    }

    @Override
    public TaskImpl<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<? super TResult> listener) {
        return add(new CompleteWrapper<TResult>(executor, listener), null);
    }

    @Override
    public TaskImpl<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(new SuccessListenerWrapper<TResult>(executor, listener), null);
    }

    @Override
    public TaskImpl<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(new FailureListenerWrapper<TResult>(executor, listener), null);
    }

    @Override
    public TaskImpl<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<? super TResult> listener) {
        return add(new CompleteWrapper<TResult>(TaskExecutors.MAIN_THREAD, listener), activity);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // This stub has no cancellation, so success means completion without an exception; the
            // library also needs the task not to be canceled.
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // A plain RuntimeException wraps the failure here, where the library throws
            // RuntimeExecutionException with the failure as cause.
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
    public static <T> TaskImpl<T> forResult(T value) {
        TaskImpl<T> t = new TaskImpl<>();
        t.setResult(value);
        return t;
    }

    public static <T> TaskImpl<T> forException(Exception e) {
        TaskImpl<T> t = new TaskImpl<>();
        t.setException(e);
        return t;
    }

    /** Listeners scoped to one activity: cancelled when it stops. */
    public static class ActivityScope {
        private static final Map<Activity, ActivityScope> scopes = new WeakHashMap<>();
        private static final List<Application> hooked = new ArrayList<>();
        private final List<TaskListener<?>> listeners = new ArrayList<>();

        public static ActivityScope of(Activity activity) {
            synchronized (scopes) {
                ActivityScope scope = scopes.get(activity);
                if (scope == null) {
                    scope = new ActivityScope();
                    scopes.put(activity, scope);
                    hook(activity.getApplication());
                }
                return scope;
            }
        }

        public void add(TaskListener<?> listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        private static void hook(Application app) {
            // An activity whose Application is null is never hooked here, so its scoped listeners
            // are never cancelled, unlike the library.
            if (app == null || hooked.contains(app)) return;
            hooked.add(app);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStopped(Activity activity) {
                    ActivityScope scope;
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
