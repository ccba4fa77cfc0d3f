/*
 * Fills MainActivity's navigationView field with the nav_view BottomNavigationView and clears it
 * again on unbind. The one-argument constructor looks in the window's decor view, and
 * findRequiredViewAsType fails when the view is missing or of another type. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.galvovex.game.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
    }
}
