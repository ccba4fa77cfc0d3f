/*
 * Shows a confirm dialog for removing a member and reports a confirm to the host activity.
 * newInstance stores the member id in the arguments, and onCreate reads it back into memberId.
 * onCreateDialog then inflates the shared confirm layout, binds the views, sets the message and
 * wires both buttons. Confirm dismisses the dialog and hands memberId to the activity, which must
 * implement DialogFragmentKickOutListener; cancel only dismisses.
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

public class DialogFragmentKickOut extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private static final String EXTRA_DATA = "EXTRA_DATA";
    private long memberId;

    /**
     * Keeping the id in the arguments instead of only in a field lets it survive fragment
     * recreation, because onCreate reads it again from the restored arguments.
     */
    public static DialogFragmentKickOut newInstance(long id) {
        Bundle args = new Bundle();
        DialogFragmentKickOut fragment = new DialogFragmentKickOut();
        args.putLong(EXTRA_DATA, id);
        fragment.setArguments(args);
        return fragment;
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        // The cast throws ClassCastException if the host activity does not implement the listener,
        // and requireActivity throws if the fragment is no longer attached.
        DialogFragmentKickOutListener listener = (DialogFragmentKickOutListener) requireActivity();
        listener.onKickOut(memberId);
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, memberId stays 0.
        if (getArguments() != null) {
            memberId = getArguments().getLong(EXTRA_DATA);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用 Builder 类来辅助构建 AlertDialog
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        // This must run before the tvContent and button calls below, because those fields stay
        // null until they are bound.
        ButterKnife.bind(this, contentView);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(contentView);
        tvContent.setText(contentView.getContext().getString(R.string.confirm_kick_out));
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
    public interface DialogFragmentKickOutListener {
        /**
         * The id passed here is the memberId read in onCreate, so it is 0 when the fragment was
         * built without arguments.
         */
        void onKickOut(long id);
    }
}
