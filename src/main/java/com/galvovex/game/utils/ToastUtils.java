/*
 * Shows user feedback: a login prompt Snackbar that hides the navigation bar while it is visible,
 * and short Toasts. The Toast helpers build on the application context from
 * FounderApplication.getInstance(), so they work without an Activity but need the application to
 * be created.
 */
package com.galvovex.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.ui.my.LoginActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class ToastUtils {
    public static void showLoginSnackbar(Context context, final View view) {

        // context must be an Activity or the cast throws ClassCastException; the decor view is
        // kept final so the dismiss callback can restore it.
        final View decorView = ((Activity) context).getWindow().getDecorView();
        // Immersive sticky mode hides the navigation bar, and a swipe shows it only for a moment.
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);

        Snackbar snackbar =
                Snackbar //SnackBar创建和布局代码
                .make(view, "请先登录", Snackbar.LENGTH_SHORT);
                snackbar.setActionTextColor(context.getResources().getColor(R.color.snack_bar_action, null));
                // The action starts LoginActivity from the same context with the extra isLogin set
                // to true.
                snackbar.setAction(" 登录 ", view1 -> {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("isLogin", true);
                    context.startActivity(intent);
                });
                snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                        // Runs on every kind of dismissal (timeout, action or swipe) and clears
                        // all system UI flags, not only the two set above.
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                });
                snackbar.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    /**
     * id is a string resource id that Toast.makeText resolves against the application context.
     */
    public static void showToastById(int id) {
        showToast(Toast.makeText(FounderApplication.getInstance()
                        .getApplicationContext(),
                id, Toast.LENGTH_SHORT));
    }


    public static void showToastMessage(String message) {
        showToast(Toast.makeText(FounderApplication.getInstance()
                        .getApplicationContext(),
                message, Toast.LENGTH_SHORT));
    }
}
