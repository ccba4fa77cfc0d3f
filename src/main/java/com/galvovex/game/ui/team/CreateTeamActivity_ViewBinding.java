/*
 * Connects CreateTeamActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id and stores it in the activity's fields. It routes clicks
 * from the logo image, the upload text, the create button and the back icon to onViewClick. The
 * clickable views are also kept here so that unbind can detach their listeners, and unbind clears
 * every field it filled so the activity no longer holds the views.
 */
package com.galvovex.game.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private CreateTeamActivity target;

    /**
     * These four references exist only so unbind can remove the click listeners. The back icon has
     * no activity field, so ivBackView is its only reference.
     */
    private View ivTeamLogoView;
    private View tvUploadView;
    private View btnCreateView;
    private View ivBackView;

    public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
        this.target = target;

        // The description string appears in the error thrown when a required view is missing or
        // has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo' and method 'onViewClick'");
        target.ivTeamLogo = Utils.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'", ImageView.class);
        ivTeamLogoView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap cannot open two pickers or start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_logo, "field 'tvUpload' and method 'onViewClick'");
        target.tvUpload = Utils.castView(view, R.id.tv_upload_logo, "field 'tvUpload'", TextView.class);
        tvUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClick'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
        btnCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
        target.tvTeamRank = Utils.findRequiredViewAsType(source, R.id.tv_team_rank, "field 'tvTeamRank'", TextView.class);
        target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
        target.layoutTeamInfo = Utils.findRequiredViewAsType(source, R.id.layout_team_info, "field 'layoutTeamInfo'", RelativeLayout.class);
        target.layoutTeamName = Utils.findRequiredViewAsType(source, R.id.layout_team_name, "field 'layoutTeamName'", LinearLayout.class);
        // The back icon binds only the click handler and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateTeamActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivTeamLogo = null;
        target.tvUpload = null;
        target.etTeamName = null;
        target.btnCreate = null;
        target.tvTeamName = null;
        target.tvTeamRank = null;
        target.tvTeamNum = null;
        target.tvCreateDate = null;
        target.layoutTeamInfo = null;
        target.layoutTeamName = null;

        // Listeners are removed so the views stop referencing the activity through these anonymous
        // classes.
        ivTeamLogoView.setOnClickListener(null);
        ivTeamLogoView = null;
        tvUploadView.setOnClickListener(null);
        tvUploadView = null;
        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
