/*
 * Argument-free confirmation dialog that asks before disbanding. It reuses the shared confirm
 * layout with a fixed message, and on confirm it dismisses itself and calls the host activity's
 * onDisband. Back-press and outside taps are ignored.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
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

public class DialogFragmentDisband extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        // The host activity must implement DialogFragmentDisbandListener, otherwise this cast
        // throws after dismissal.
        dismissAllowingStateLoss();
        ((DialogFragmentDisbandListener) requireActivity()).onDisband();
    }

    /**
     * No arguments are needed, since the message is fixed and the confirm action carries no data.
     */
    public static DialogFragmentDisband newInstance() {
        return new DialogFragmentDisband();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(view);

        tvContent.setText(view.getContext().getString(R.string.confirm_disband));

        btnCancel.setOnClickListener(view1 -> onCancelClicked(view1));
        btnConfirm.setOnClickListener(view1 -> onConfirmClicked(view1));

        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // With cancel disabled, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    public interface DialogFragmentDisbandListener {
        void onDisband();
    }
}
