// Stand-in for androidx.fragment.app.FragmentManager: keeps the fragments of one activity, runs
// committed transactions on the main looper (or at once through executePendingTransactions),
// keeps the back stack, and moves every added fragment through the activity's lifecycle state.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager extends m.m.d.q_2 {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    final FragmentActivity mHost;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final ArrayList<Fragment> mRequests = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExec = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };
    private int mCurState = Fragment.INITIALIZING;
    private boolean mExecuting;

    public FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    // ----- public API -----

    @Override
    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    void enqueue(final BackStackRecord record) {
        addPending(new Runnable() {
            @Override
            public void run() {
                record.run();
            }
        });
    }

    private void addPending(Runnable action) {
        synchronized (mPending) {
            mPending.add(action);
        }
        mHandler.removeCallbacks(mExec);
        mHandler.post(mExec);
    }

    @Override
    public boolean executePendingTransactions() {
        // A nested call just returns false here. The library throws IllegalStateException when it
        // is asked to run transactions while it is already running them.
        if (mExecuting) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (true) {
                Runnable next;
                synchronized (mPending) {
                    if (mPending.isEmpty()) {
                        break;
                    }
                    next = mPending.remove(0);
                }
                next.run();
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        // Only added fragments are searched here. When no added fragment matches, the library also
        // looks through the fragments kept on the back stack.
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    /** The added fragments, in the order they were added. */
    @Override
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    @Override
    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    @Override
    public void popBackStack() {
        addPending(new Runnable() {
            @Override
            public void run() {
                popOne();
            }
        });
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return popOne();
    }

    private boolean popOne() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        mBackStack.remove(mBackStack.size() - 1).popRun();
        return true;
    }

    // ----- fragments in and out -----

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        mAdded.add(f);
        f.mAdded = true;
        f.mRemoving = false;
        f.mFragmentManager = this;
        moveToState(f, mCurState);
    }

    /** keep: the fragment waits on the back stack (view destroyed, not the fragment). */
    void removeFragment(Fragment f, boolean keep) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        moveToState(f, keep ? Math.min(f.mState, Fragment.CREATED) : Fragment.INITIALIZING);
        if (!keep) {
            f.mFragmentManager = null;
        }
    }

    void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    f.onAttach((android.content.Context) mHost);
                    if (!f.mCreated) {
                        f.mCreated = true;
                        f.onCreate(null);
                    }
                    f.mState = Fragment.CREATED;
                    f.setLifecycleState(Lifecycle.State.CREATED);
                    break;
                case Fragment.CREATED:
                    if (f.mView == null) {
                        ViewGroup container = null;
                        if (f.mContainerId != 0) {
                            View found = mHost.findViewById(f.mContainerId);
                            if (!(found instanceof ViewGroup)) {
                                throw new IllegalArgumentException("No view found for id 0x"
                                        + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                            }
                            container = (ViewGroup) found;
                        }
                        f.performCreateView(container);
                    }
                    f.onActivityCreated(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    f.setLifecycleState(Lifecycle.State.STARTED);
                    break;
                default:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    f.setLifecycleState(Lifecycle.State.RESUMED);
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    f.setLifecycleState(Lifecycle.State.STARTED);
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.setLifecycleState(Lifecycle.State.CREATED);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    f.mState = Fragment.CREATED;
                    break;
                default:
                    f.onDestroy();
                    f.mCreated = false;
                    f.onDetach();
                    f.mHost = null;
                    f.mState = Fragment.INITIALIZING;
                    f.setLifecycleState(Lifecycle.State.DESTROYED);
                    break;
            }
        }
    }

    private void dispatchState(int state) {
        executePendingTransactions();
        mCurState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    // ----- called by the host activity -----

    public void dispatchCreate() {
        dispatchState(Fragment.CREATED);
    }

    public void dispatchStart() {
        dispatchState(Fragment.ACTIVITY_CREATED);
        dispatchState(Fragment.STARTED);
    }

    public void dispatchResume() {
        dispatchState(Fragment.RESUMED);
    }

    public void dispatchPause() {
        dispatchState(Fragment.STARTED);
    }

    public void dispatchStop() {
        dispatchState(Fragment.ACTIVITY_CREATED);
    }

    public void dispatchDestroy() {
        dispatchState(Fragment.INITIALIZING);
        for (BackStackRecord record : mBackStack) {
            record.destroyKept();
        }
        mBackStack.clear();
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onConfigurationChanged(newConfig);
        }
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mHasMenu && f.mState >= Fragment.CREATED) {
                show = true;
                f.onCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mHasMenu && f.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the fragment asking for a result; gives the index coded into the request code. */
    public int allocRequestIndex(Fragment f) {
        mRequests.add(f);
        return mRequests.size() - 1;
    }

    public void dispatchActivityResult(int index, int requestCode, int resultCode, Intent data) {
        if (index < 0 || index >= mRequests.size()) {
            return;
        }
        Fragment f = mRequests.set(index, null);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A <fragment> tag in a layout: makes the fragment, adds it and returns its view. */
    public View onCreateFragmentView(View parent, android.content.Context context, AttributeSet attrs) {
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) {
            className = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        if (className == null) {
            throw new IllegalArgumentException("<fragment> without a class name");
        }
        if (className.startsWith(".")) {
            className = context.getPackageName() + className;
        }
        Fragment f;
        try {
            f = (Fragment) context.getClassLoader().loadClass(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        f.mFromLayout = true;
        // With no android:id and no parent, the fragment id falls back to 0 here, even when no tag
        // is given either. The library throws IllegalArgumentException for a <fragment> that has
        // no android:id, no android:tag and no parent with an id.
        f.mFragmentId = id != View.NO_ID ? id : (parent != null ? parent.getId() : 0);
        f.mContainerId = parent != null ? parent.getId() : 0;
        f.mTag = tag;
        addFragment(f);
        if (f.mView == null) {
            if (f.mState < Fragment.CREATED) {
                moveToState(f, Fragment.CREATED);
            }
            f.performCreateView(parent instanceof ViewGroup ? (ViewGroup) parent : null);
        }
        if (f.mView == null) {
            throw new IllegalStateException("Fragment " + className + " did not create a view.");
        }
        if (id != View.NO_ID) {
            f.mView.setId(id);
        }
        if (f.mView.getTag() == null) {
            f.mView.setTag(tag);
        }
        return f.mView;
    }
}
