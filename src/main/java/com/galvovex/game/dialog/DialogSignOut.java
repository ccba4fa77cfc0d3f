/*
 * Shows a confirmation before signing out. It uses the shared confirm layout with the sign-out
 * prompt, and only its two buttons can close it. Cancel just dismisses the dialog. Confirm
 * dismisses it and then calls onSignOutConfirmed() on the host activity, which must implement
 * DialogSignOutListener.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;

public class DialogSignOut extends androidx.fragment.app.DialogFragment {
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.btn_confirm) Button btnConfirm;
  @BindView(R.id.btn_cancel) Button btnCancel;

  /**
   * Takes no arguments, since the dialog carries no per-call state.
   */
  public static DialogSignOut newInstance() {
    return new DialogSignOut();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
    // Binding must happen before tvContent and the buttons are used below.
    ButterKnife.bind(this, rootView);

    final AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
    builder.setView(rootView);

    // The string is read through the inflated view's context, which is the activity context used
    // for inflation.
    tvContent.setText(rootView.getContext().getString(R.string.confirm_sign_out));
    btnCancel.setOnClickListener(this::onCancelClick);
    btnConfirm.setOnClickListener(this::onConfirmClick);

    Dialog dialog = builder.show();
    // With both flags off, back presses and outside taps are ignored.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);

    return dialog;
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    // dismiss() runs here before the listener is notified, which is the reverse order of
    // DialogRemoveTeam.
    dismiss();
    ((DialogSignOutListener) requireActivity()).onSignOutConfirmed();
  }

  public interface DialogSignOutListener {
    /**
     * 确认登出
     */
    void onSignOutConfirmed();
  }
}
