// Stand-in for androidx.fragment (Fragment 1.x): FragmentManager, runs transactions and moves its fragments with the host's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final Fragment parent;
    final List<Fragment> fragments = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    int state = Fragment.CREATED;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        // Returns the first fragment with the tag, unlike the library, which searches from the
        // newest, so with duplicate tags the library gives the most recently added one.
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    ViewGroup findContainer(int id) {
        return parent == null ? activity.findViewById(id) : parent.getView().findViewById(id);
    }

    void enqueue(Runnable ops) {
        pending.add(ops);
        new Handler(Looper.getMainLooper()).post(this::execPendingActions);
    }

    void execPendingActions() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }

    void moveAll(int target) {
        state = target;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(target);
        }
    }

    void add(Fragment fragment) {
        fragment.fragmentManager = this;
        fragments.add(fragment);
        fragment.moveTo(state);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveTo(0);
        }
    }
}
