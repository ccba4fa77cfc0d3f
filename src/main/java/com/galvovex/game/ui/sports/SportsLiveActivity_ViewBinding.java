/*
 * Connects SportsLiveActivity's six annotated view fields to views under a given root and clears
 * them again. The constructor looks each id up through ButterKnife's Utils, which throws when a
 * required view is missing or of another type. unbind nulls every field and then the stored
 * target, so calling it a second time throws.
 */
package com.galvovex.game.ui.sports;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class SportsLiveActivity_ViewBinding implements Unbinder {
    private SportsLiveActivity target;

    public SportsLiveActivity_ViewBinding(SportsLiveActivity target, View source) {
        this.target = target;

        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.ivTeamLabel = Utils.findRequiredViewAsType(source, R.id.iv_team_label, "field 'ivTeamLabel'", ImageView.class);
        target.ivBlood3 = Utils.findRequiredViewAsType(source, R.id.iv_blood_3, "field 'ivBlood3'", ImageView.class);
        target.ivBlood1 = Utils.findRequiredViewAsType(source, R.id.iv_blood_1, "field 'ivBlood1'", ImageView.class);
        target.bgCountDown = Utils.findRequiredViewAsType(source, R.id.bg_cd, "field 'bgCountDown'", ImageView.class);
        target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    }

    @Override
    public void unbind() {
        SportsLiveActivity target = this.target;
        // The null target marks a binding that was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLevel = null;
        target.ivTeamLabel = null;
        target.ivBlood3 = null;
        target.ivBlood1 = null;
        target.bgCountDown = null;
        target.ivNum = null;
    }
}
