/*
 * Confirms removing a member and passes that member's user id to the host activity. The id travels
 * through fragment arguments from newInstance to onCreate, so it is restored if the fragment is
 * recreated. Unlike the other confirm dialogs, this one leaves back and outside taps enabled, so
 * it can close without either button being pressed.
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

public class DialogRemoveMember extends DialogFragment {

    /**
     * 用户ID
     */
    private long userId;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public static DialogRemoveMember newInstance(long userId) {

        Bundle args = new Bundle();
        DialogRemoveMember fragment = new DialogRemoveMember();
        // The key must match the one read in onCreate.
        args.putLong("KEY_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave userId at 0, which removeMember then receives.
        if (getArguments() != null) {
            userId = getArguments().getLong("KEY_USER_ID");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, inflate);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(inflate);

        tvContent.setText(inflate.getContext().getString(R.string.confirm_remove_member));

        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        // Returned straight from show(), with no cancel flags set.
        return builder.show();
    }

    /**
     * Unlike the other dialogs here, the callback runs before dismiss().
     */
    private void onConfirmClick(View v) {
        ((DialogRemoveMemberListener) requireActivity()).removeMember(userId);
        // dismiss() follows the callback, so if the cast or removeMember throws, the dialog stays
        // open.
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }


    /**
     * Implemented by the host activity; the cast in onConfirmClick throws if the activity does not
     * implement it.
     */
    public interface DialogRemoveMemberListener {
        void removeMember(long userId);
    }
}
