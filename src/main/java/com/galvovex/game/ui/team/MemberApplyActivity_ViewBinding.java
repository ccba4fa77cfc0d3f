/*
 * Binds MemberApplyActivity's two recycler views and name field from the layout, and routes the
 * back, invite and search clicks to onViewClick. Those three clickable views have no activity
 * fields, so the binding holds them itself in order to detach their listeners in unbind. Unbind
 * also sets the fields to null and refuses a second call.
 */
package com.galvovex.game.ui.team;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MemberApplyActivity_ViewBinding implements Unbinder {
    private MemberApplyActivity target;

    private View ivBackView;
    private View btnInviteView;
    private View ivSearchView;

    public MemberApplyActivity_ViewBinding(final MemberApplyActivity target, View source) {
        this.target = target;

        target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'memberRecycler'", RecyclerView.class);
        target.applyRecycler = Utils.findRequiredViewAsType(source, R.id.apply_recycler, "field 'applyRecycler'", RecyclerView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
        // Debounced, so repeat taps that arrive while a click is still being handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClick'");
        btnInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberApplyActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberRecycler = null;
        target.applyRecycler = null;
        target.etName = null;

        // Removing the listeners breaks the references from the views back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnInviteView.setOnClickListener(null);
        btnInviteView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
