/*
 * Shows the location notice text with the shared confirm layout's buttons relabelled as agree and
 * disagree, and reports the choice to an optional listener. Both buttons dismiss first and then
 * call the listener if one is set. Outside taps are ignored, but back is not disabled, so the
 * dialog can close with neither callback running.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;

public class DialogLocationTips extends DialogFragment {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Not saved across recreation; while it is null, both buttons only dismiss.
     */
    private DialogLocationTipsListener listener;

    public static DialogLocationTips newInstance() {
        return new DialogLocationTips();
    }

    public void setListener(DialogLocationTipsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, inflate);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(inflate);

        // The shared layout's labels are overwritten here: cancel maps to disagree and confirm
        // maps to agree.
        btnCancel.setText("不同意");
        btnCancel.setOnClickListener(this::onDisagreeClick);

        btnConfirm.setText("同意");
        btnConfirm.setOnClickListener(this::onAgreeClick);
        // LEFT rather than START keeps the text left-aligned even in right-to-left layouts.
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(getString(R.string.location_tips));

        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private void onAgreeClick(View v) {
        dismiss();
        // With no listener set, only dismiss() runs.
        if (listener != null) {
            listener.onAgree();
        }
    }

    /**
     * Mirrors onAgreeClick for the disagree button.
     */
    private void onDisagreeClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onDisagree();
        }
    }


    public interface DialogLocationTipsListener {
        /**
         * 同意
         */
        void onAgree();

        /**
         * 拒绝
         */
        void onDisagree();
    }
}
