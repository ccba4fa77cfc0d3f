/*
 * Confirms logout with the shared two-button layout and calls the host activity's logout() on
 * confirm. The dialog cannot be closed by back or an outside touch, so only its buttons close it,
 * and cancel just dismisses. The host must implement DialogLogoutListener, or the confirm click
 * throws ClassCastException.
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

public class DialogLogout extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public static DialogLogout newInstance() {
        return new DialogLogout();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, inflate);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(inflate);

        // The notice text is left-aligned and comes from string resources, read through the
        // inflated view's context.
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(inflate.getContext().getString(R.string.logout_tips));


        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        // Both flags are set on the dialog that show() returns, so they apply while it is already
        // visible.
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * dismiss() runs before the logout callback.
     */
    private void onConfirmClick(View v) {
        dismiss();
        ((DialogLogoutListener) requireActivity()).logout();
    }


    public interface DialogLogoutListener {
        void logout();
    }
}
