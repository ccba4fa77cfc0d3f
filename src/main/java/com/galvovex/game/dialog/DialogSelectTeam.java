/*
 * Asks the user to pick a side for a team and reports the choice to the host activity. newInstance
 * stores an int team id in the arguments, and onCreate restores it. onCreateDialog inflates the
 * radio-group layout and shows a dialog that only the buttons can close. On confirm, the checked
 * radio button is mapped to a colour code, and the team id and code are passed to
 * SelectTeamListener.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;

public class DialogSelectTeam extends androidx.fragment.app.DialogFragment {
  @BindView(R.id.btn_cancel) Button btnCancel;
  @BindView(R.id.btn_confirm) Button btnConfirm;
  @BindView(R.id.rg_result) RadioGroup radioGroup;

  /**
   * An int here, while DialogRemoveTeam stores its id under the same key as a long. The two
   * dialogs' arguments are therefore not interchangeable.
   */
  private int teamId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (null != getArguments()) {
      teamId = getArguments().getInt("KEY_TEAM_ID");
    }
  }

  /**
   * 获取实例对象
   */
  public static DialogSelectTeam newInstance(int teamId) {
    DialogSelectTeam fragment = new DialogSelectTeam();
    Bundle args = new Bundle();
    args.putInt("KEY_TEAM_ID", teamId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_select_team, null);
    ButterKnife.bind(this, rootView);

    final AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
    builder.setView(rootView);

    btnCancel.setOnClickListener(this::onCancelClick);
    btnConfirm.setOnClickListener(this::onConfirmClick);

    Dialog dialog = builder.show();
    // These two calls turn off closing by outside taps and by the back key, so cancel and confirm
    // are the only ways out.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    return dialog;
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    // Remains 0 when no radio button is checked, because getCheckedRadioButtonId() then returns -1
    // and neither case matches.
    int color = 0;
    // For example, with rb_blue checked, color becomes 2 and the listener receives (teamId, 2).
    switch (radioGroup.getCheckedRadioButtonId()) {
      case R.id.rb_red: // 红方
        color = 1;
        break;
      case R.id.rb_blue: // 蓝方
        color = 2;
        break;
    }
    ((DialogSelectTeam.SelectTeamListener) requireActivity()).onTeamSelected(teamId, color);
    dismiss();
  }

  public interface SelectTeamListener {
    /**
     * 确认团队色彩
     */
    void onTeamSelected(int id, int color);
  }
}
