// Stand-in for androidx.fragment (Fragment 1.x): a fragment whose lifecycle is driven by its FragmentManager and host activity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    int state;
    int containerId;
    boolean hidden;
    String tag;
    FragmentActivity host;
    FragmentManager fragmentManager;
    private FragmentManager childFragmentManager;
    private Bundle arguments;
    private View view;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final Fragment requireParentFragment() {
        if (fragmentManager == null || fragmentManager.parent == null) {
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment.");
        }
        return fragmentManager.parent;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(requireActivity(), this);
            childFragmentManager.moveAll(state);
        }
        return childFragmentManager;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final boolean isResumed() {
        return state == RESUMED;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Never called by this stub, unlike the library, which calls it when the host saves its state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    void moveTo(int target) {
        if (state < CREATED && target >= CREATED) {
            host = fragmentManager.activity;
            onAttach(host);
            // Every lifecycle callback here gets a null Bundle, unlike the library, which passes
            // the saved state when a fragment is recreated.
            onCreate(null);
            state = CREATED;
            ViewGroup container = containerId == 0 ? null : fragmentManager.findContainer(containerId);
            view = createView(container);
            if (view != null) {
                if (container != null) {
                    container.addView(view);
                }
                view.setVisibility(hidden ? View.GONE : View.VISIBLE);
                onViewCreated(view, null);
            }
            onViewStateRestored(null);
        }
        if (state < STARTED && target >= STARTED) {
            onStart();
            state = STARTED;
        }
        if (state < RESUMED && target >= RESUMED) {
            onResume();
            state = RESUMED;
        }
        if (childFragmentManager != null) {
            childFragmentManager.moveAll(target);
        }
        if (state == RESUMED && target < RESUMED) {
            onPause();
            state = STARTED;
        }
        if (state == STARTED && target < STARTED) {
            onStop();
            state = CREATED;
        }
        if (state == CREATED && target < CREATED) {
            onDestroyView();
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
            onDestroy();
            onDetach();
            state = 0;
            host = null;
        }
    }

    View createView(ViewGroup container) {
        return onCreateView(LayoutInflater.from(host), container, null);
    }

    void setHidden(boolean hide) {
        if (hidden != hide) {
            hidden = hide;
            if (view != null) {
                view.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
            onHiddenChanged(hide);
        }
    }
}
