/*
 * Asks the user to confirm publishing a post and reports only a confirm to the host activity.
 * onCreateDialog inflates the shared confirm layout, binds the views and replaces the message and
 * confirm label with publish texts. Confirm dismisses the dialog and calls
 * DialogFragmentPubPostListener on the activity, which must implement it; cancel dismisses without
 * any callback.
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

public class DialogFragmentPubPost extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public static DialogFragmentPubPost newInstance() {
        return new DialogFragmentPubPost();
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        // The cast throws ClassCastException if the host activity does not implement
        // DialogFragmentPubPostListener.
        DialogFragmentPubPostListener listener = (DialogFragmentPubPostListener) requireActivity();
        listener.onPublishConfirmed();
    }

    private void onCancelClicked(View v) {
        // No listener call is made here, so the activity learns nothing when the user cancels.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用 Builder 类来辅助构建 AlertDialog
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        // This must run before the text and listener calls below, because the bound fields are
        // null until then.
        ButterKnife.bind(this, contentView);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(contentView);
        // The shared layout is also used by other dialogs, so each dialog sets its own message
        // text here.
        tvContent.setText(contentView.getContext().getString(R.string.confirm_publish_post));
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
        // Only the confirm label is replaced, so the cancel button keeps whatever text the shared
        // layout gives it.
        btnConfirm.setText(contentView.getContext().getString(R.string.publish));
        btnConfirm.setOnClickListener(v -> onConfirmClicked(v));

        // 返回一个 AlertDialog 对象
        Dialog dialog = builder.show();
        // 触摸对话框之外的区域不会关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    // dialog与宿主activity通信
    public interface DialogFragmentPubPostListener {
        void onPublishConfirmed();
    }
}
