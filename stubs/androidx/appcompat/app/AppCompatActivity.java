// Stand-in for androidx.appcompat (AppCompat 1.x): AppCompatActivity, a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty here, unlike AppCompat's class, which adds a delegate and a support action bar.
 */
public class AppCompatActivity extends FragmentActivity {
}
