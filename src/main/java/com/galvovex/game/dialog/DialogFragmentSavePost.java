/*
 * Asks what to do with an unfinished post, in one of two wordings chosen by a flag, and reports
 * either button to the host activity. newInstance stores the flag in the arguments, onCreate reads
 * it into keepEdit, and onCreateDialog picks the message and both button labels from it. Each
 * button dismisses the dialog and then calls DialogFragmentSavePostListener on the activity, which
 * must implement it.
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

public class DialogFragmentSavePost extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * This flag is false when the fragment has no arguments, which selects the exit wording.
     */
    private boolean keepEdit;
    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * The flag goes into the arguments so that onCreate can read it back after the fragment is
     * recreated.
     */
    public static DialogFragmentSavePost newInstance(boolean keep) {
        Bundle args = new Bundle();
        DialogFragmentSavePost fragment = new DialogFragmentSavePost();
        args.putBoolean(EXTRA_DATA, keep);
        fragment.setArguments(args);
        return fragment;
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        DialogFragmentSavePostListener listener = (DialogFragmentSavePostListener) requireActivity();
        listener.onKeepConfirmed();
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
        DialogFragmentSavePostListener listener = (DialogFragmentSavePostListener) requireActivity();
        // The same callback fires in both wordings, so in exit mode pressing the cancel-labelled
        // button still calls onNotKeepConfirmed.
        listener.onNotKeepConfirmed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            keepEdit = getArguments().getBoolean(EXTRA_DATA);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用 Builder 类来辅助构建 AlertDialog
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        // This must run before the text calls below, since the bound fields are null until then.
        ButterKnife.bind(this, contentView);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(contentView);
        // With keepEdit true the dialog shows keep_edit, with not_keep on cancel and keep on
        // confirm. With false it shows exit_edit, with cancel and exit. The listener methods do
        // not change with the wording, so a confirm in exit mode also arrives as onKeepConfirmed.
        tvContent.setText(keepEdit ? contentView.getContext().getString(R.string.keep_edit) : contentView.getContext().getString(R.string.exit_edit));
        btnCancel.setText(keepEdit ? contentView.getContext().getString(R.string.not_keep) : contentView.getContext().getString(R.string.cancel));
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
        btnConfirm.setText(keepEdit ? contentView.getContext().getString(R.string.keep) : contentView.getContext().getString(R.string.exit));
        btnConfirm.setOnClickListener(v -> onConfirmClicked(v));

        // 返回一个 AlertDialog 对象
        Dialog dialog = builder.show();
        // 触摸对话框之外的区域不会关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    // dialog与宿主activity通信
    public interface DialogFragmentSavePostListener {
        void onKeepConfirmed();

        void onNotKeepConfirmed();
    }
}
