/*
 * Asks the user to confirm quitting and reports only a confirm to the host activity.
 * onCreateDialog inflates the shared confirm layout, binds the views, sets the quit message and
 * wires both buttons. Confirm dismisses the dialog and calls DialogFragmentQuitListener on the
 * activity, which must implement it; cancel only dismisses.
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

public class DialogFragmentQuit extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public static DialogFragmentQuit newInstance() {
        return new DialogFragmentQuit();
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        // The cast throws ClassCastException if the host activity does not implement
        // DialogFragmentQuitListener.
        DialogFragmentQuitListener listener = (DialogFragmentQuitListener) requireActivity();
        listener.onQuitConfirmed();
    }

    private void onCancelClicked(View v) {
        // Cancel calls no listener, so the activity is not told about it.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用 Builder 类来辅助构建 AlertDialog
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        // Binding must come before tvContent and the buttons are used below, since those fields
        // are null until then.
        ButterKnife.bind(this, contentView);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(contentView);
        // The shared layout serves several dialogs, so the message is set here, while both button
        // labels keep the layout's text.
        tvContent.setText(contentView.getContext().getString(R.string.confirm_quit));
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
        btnConfirm.setOnClickListener(v -> onConfirmClicked(v));

        // 返回一个 AlertDialog 对象
        Dialog dialog = builder.show();
        // 触摸对话框之外的区域不会关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    // dialog与宿主activity通信
    public interface DialogFragmentQuitListener {
        void onQuitConfirmed();
    }
}
