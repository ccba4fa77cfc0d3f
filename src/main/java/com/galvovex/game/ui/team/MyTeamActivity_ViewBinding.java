/*
 * Binds the team screen's views into MyTeamActivity's fields. Clicks on the edit-info,
 * edit-announcement, invite, disband and back views go to its onViewClick, which chooses the
 * action by view id. Each lookup is required, so a layout that lacks one of these ids, or holds a
 * view of another type there, fails here with the field named in the message. The five clicked
 * views are also kept here so that unbind can detach their listeners after clearing the activity's
 * fields. unbind works once and throws if called again.
 */
package com.galvovex.game.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept only so unbind can detach its listener. The activity reaches the same view through
   * ivEditInfo.
   */
  private View editInfoView;

  private View editAnnouncView;

  private View inviteView;

  private View disbandView;

  private View backView;

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_team_logo, "field 'ivTeamLogo'", ImageView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvTeamRank = Utils.findRequiredViewAsType(source, R.id.tv_team_rank, "field 'tvTeamRank'", TextView.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    // Bound before MyTeamActivity.onCreate gives the recycler its layout manager and adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depends on this id.
    View view = Utils.findRequiredView(source, R.id.iv_edit_info, "field 'ivEditInfo' and method 'onViewClick'");
    target.ivEditInfo = Utils.castView(view, R.id.iv_edit_info, "field 'ivEditInfo'", ImageView.class);
    editInfoView = view;
    // Debounced: a repeat tap before clicks are re-enabled on the main thread does not reach
    // onViewClick again, so one tap cannot start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_announc, "field 'ivEditAnnounc' and method 'onViewClick'");
    target.ivEditAnnounc = Utils.castView(view, R.id.iv_edit_announc, "field 'ivEditAnnounc'", ImageView.class);
    editAnnouncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disband, "field 'btnDisband' and method 'onViewClick'");
    target.btnDisband = Utils.castView(view, R.id.btn_disband, "field 'btnDisband'", Button.class);
    disbandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back view has a handler but no field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // target is nulled before the fields are cleared, so any second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTeamLogo = null;
    target.tvTeamName = null;
    target.tvTeamRank = null;
    target.tvTeamNum = null;
    target.tvCreateDate = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.ivEditInfo = null;
    target.ivEditAnnounc = null;
    target.btnInvite = null;
    target.btnDisband = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    editAnnouncView.setOnClickListener(null);
    editAnnouncView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    disbandView.setOnClickListener(null);
    disbandView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
