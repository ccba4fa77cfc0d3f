/*
 * Shows a confirmation dialog for removing one team. newInstance(id) stores the id in the
 * arguments under "KEY_TEAM_ID", and onCreate reads it back into teamId. onCreateDialog inflates
 * the shared confirm layout, binds the views, sets the prompt text and connects the two buttons.
 * Cancel only closes the dialog; confirm passes teamId to the host activity through
 * DialogRemoveTeamListener. The id travels in the arguments Bundle, which Android keeps when it
 * recreates the fragment.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;

public class DialogRemoveTeam extends DialogFragment {
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.btn_cancel) Button btnCancel;
  @BindView(R.id.btn_confirm) Button btnConfirm;

  /**
   * Stays 0 when the fragment has no arguments, as happens if it is built with the plain
   * constructor instead of newInstance.
   */
  private long teamId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (null != getArguments()) {
      teamId = getArguments().getLong("KEY_TEAM_ID");
    }
  }

  /**
   * 获取实例对象
   */
  public static DialogRemoveTeam newInstance(long id) {
    Bundle args = new Bundle();

    DialogRemoveTeam fragment = new DialogRemoveTeam();
    args.putLong("KEY_TEAM_ID", id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
    // Must run before the setText and setOnClickListener calls below, because the bound fields are
    // null until then.
    ButterKnife.bind(this, rootView);

    final AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
    builder.setView(rootView);

    tvContent.setText(rootView.getContext().getString(R.string.confirm_remove_team));
    btnCancel.setOnClickListener(this::onCancelClick);
    btnConfirm.setOnClickListener(this::onConfirmClick);

    // show() builds and displays the dialog in one step. Unlike DialogSelectTeam and
    // DialogSignOut, this dialog stays cancelable by the back key and by taps outside it.
    return builder.show();
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  /**
   * The cast throws ClassCastException if the host activity does not implement
   * DialogRemoveTeamListener. The listener runs before dismiss().
   */
  private void onConfirmClick(View view) {
    ((DialogRemoveTeamListener) requireActivity()).onTeamRemoveConfirmed(teamId);
    dismiss();
  }

  public interface DialogRemoveTeamListener {
    /**
     * 确认把团队移除
     */
    void onTeamRemoveConfirmed(long id);
  }
}
