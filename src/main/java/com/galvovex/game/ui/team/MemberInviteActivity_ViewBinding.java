/*
 * Binds MemberInviteActivity's recycler view and name field, and sends back and search clicks to
 * onViewClick. The two clickable views are held here only so unbind can detach their listeners
 * after clearing the fields. A second unbind throws.
 */
package com.galvovex.game.ui.team;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MemberInviteActivity_ViewBinding implements Unbinder {
    private MemberInviteActivity target;

    private View ivBackView;
    private View ivSearchView;

    public MemberInviteActivity_ViewBinding(final MemberInviteActivity target, View source) {
        this.target = target;

        target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'memberRecycler'", RecyclerView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
        // Debounced, so a quick second tap on this or another bound view is ignored while the
        // first is being handled.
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
        MemberInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberRecycler = null;
        target.etName = null;

        // Clearing the listeners drops the views' references to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
