/*
 * Binds six views of the WheelSessionActivity layout by id into the activity's fields, with no
 * click listeners. unbind nulls them again and can run only once.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class WheelSessionActivity_ViewBinding implements Unbinder {

    private WheelSessionActivity target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another type.
     */
    public WheelSessionActivity_ViewBinding(WheelSessionActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerSession = Utils.findRequiredViewAsType(source, R.id.recycler_session, "field 'recyclerSession'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        // The view with id iv_head is stored in the field ivLogo.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        WheelSessionActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerSession = null;
        target.tvName = null;
        target.tvPoints = null;
        target.ivLogo = null;
    }
}
