// Stand-in for androidx.fragment (Fragment 1.x): FragmentActivity, hosts a FragmentManager and routes results and lifecycle to its fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * No fragment state is saved or restored here, unlike the library, whose FragmentActivity
 * recreates its fragments in onCreate after the activity itself is recreated.
 */
public class FragmentActivity extends Activity {
    private final List<Fragment> requesters = new ArrayList<>();
    private final FragmentManager fragments = new FragmentManager(this, null); // follows the lifecycle from the start

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    private int requestIndex(Fragment fragment, int requestCode) {
        int index = requesters.indexOf(fragment);
        if (index < 0) {
            requesters.add(fragment);
            index = requesters.size() - 1;
        }
        return ((index + 1) << 16) + (requestCode & 0xffff);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode == -1 ? -1 : requestIndex(fragment, requestCode));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, requestIndex(fragment, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < requesters.size()) {
            requesters.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < requesters.size()) {
            requesters.get(index).onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fragments != null) {
            fragments.execPendingActions();
            fragments.moveAll(Fragment.STARTED);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (fragments != null) {
            fragments.execPendingActions();
            fragments.moveAll(Fragment.RESUMED);
        }
    }

    @Override
    protected void onPause() {
        if (fragments != null) {
            fragments.moveAll(Fragment.STARTED);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (fragments != null) {
            fragments.moveAll(Fragment.CREATED);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.moveAll(0);
        }
        super.onDestroy();
    }
}
