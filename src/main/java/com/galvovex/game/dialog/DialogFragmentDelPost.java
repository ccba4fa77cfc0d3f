/*
 * Confirmation dialog for deleting a post, identified by an int ID passed in the arguments. It
 * reuses the shared confirm layout with a fixed message and relabels the confirm button.
 * Confirming hands the ID to the host activity rather than to a parent fragment.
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

public class DialogFragmentDelPost extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private int postId;

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        // The host activity must implement DialogFragmentDelPostListener, otherwise the cast
        // throws after the dialog is dismissed.
        dismissAllowingStateLoss();
        ((DialogFragmentDelPostListener) requireActivity()).onDeletePost(postId);
    }

    public static DialogFragmentDelPost newInstance(int postId) {

        Bundle args = new Bundle();
        DialogFragmentDelPost fragment = new DialogFragmentDelPost();
        args.putInt("EXTRA_DATA", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(view);

        // No item-specific text is shown here, unlike the device and drone dialogs.
        tvContent.setText(view.getContext().getString(R.string.confirm_del_post));

        btnCancel.setOnClickListener(view1 -> onCancelClicked(view1));
        // Relabels the shared layout's confirm button with the delete string.
        btnConfirm.setText(view.getContext().getString(R.string.delete));
        btnConfirm.setOnClickListener(view1 -> onConfirmClicked(view1));

        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, postId keeps its default of 0, and that 0 is what the listener
        // receives.
        if (getArguments() != null) {
            postId = getArguments().getInt("EXTRA_DATA");
        }
    }

    public interface DialogFragmentDelPostListener {
        void onDeletePost(int postId);
    }
}
