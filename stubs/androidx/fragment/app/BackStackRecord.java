// Stand-in for androidx.fragment.app.BackStackRecord: the FragmentTransaction the manager runs;
// kept on the back stack when addToBackStack was asked, and run backwards when popped.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord extends FragmentTransaction {

    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final List<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    String name;
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction doAdd(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != manager) {
            throw new IllegalStateException("Fragment " + fragment + " belongs to another FragmentManager");
        }
        // A new tag or container id simply overwrites the fragment's old one here. The library
        // throws IllegalStateException when a fragment already has a different tag or container
        // id.
        if (tag != null) {
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
            fragment.mFragmentId = containerViewId;
        }
        ops.add(new Op(cmd, fragment));
        return this;
    }

    @Override
    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAdd(OP_ADD, 0, fragment, tag);
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAdd(OP_ADD, containerViewId, fragment, null);
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return doAdd(OP_REPLACE, containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    @Override
    public int commit() {
        // commit does exactly what commitAllowingStateLoss does here, with no check on saved
        // state. The library's commit throws IllegalStateException once the activity has saved its
        // state.
        return commitInternal();
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal();
    }

    @Override
    public void commitNow() {
        if (addToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        markCommitted();
        manager.executePendingTransactions();
        run();
    }

    private int commitInternal() {
        markCommitted();
        manager.enqueue(this);
        return addToBackStack ? manager.getBackStackEntryCount() : -1;
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    /** Applies the operations; keeps this record on the back stack when asked. */
    void run() {
        for (Op op : ops) {
            switch (op.cmd) {
                case OP_ADD:
                    manager.addFragment(op.fragment);
                    break;
                case OP_REPLACE:
                    op.removed.clear();
                    for (Fragment old : new ArrayList<>(manager.mAdded)) {
                        if (old != op.fragment && old.mContainerId == op.fragment.mContainerId) {
                            op.removed.add(old);
                            manager.removeFragment(old, addToBackStack);
                        }
                    }
                    manager.addFragment(op.fragment);
                    break;
                default:
                    manager.removeFragment(op.fragment, addToBackStack);
                    break;
            }
        }
        if (addToBackStack) {
            manager.mBackStack.add(this);
        }
    }

    /** The activity goes: fragments kept for this record go too. */
    void destroyKept() {
        for (Op op : ops) {
            for (Fragment old : op.removed) {
                if (!manager.mAdded.contains(old)) {
                    manager.moveToState(old, Fragment.INITIALIZING);
                }
            }
            if (op.cmd == OP_REMOVE && !manager.mAdded.contains(op.fragment)) {
                manager.moveToState(op.fragment, Fragment.INITIALIZING);
            }
        }
    }

    /** Undoes the operations (back stack pop). */
    void popRun() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            switch (op.cmd) {
                case OP_ADD:
                    manager.removeFragment(op.fragment, false);
                    break;
                case OP_REPLACE:
                    manager.removeFragment(op.fragment, false);
                    for (Fragment old : op.removed) {
                        manager.addFragment(old);
                    }
                    break;
                default:
                    manager.addFragment(op.fragment);
                    break;
            }
        }
    }
}
