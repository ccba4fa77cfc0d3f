/*
 * Bottom-anchored, full-width sheet offering take photo, pick from album, or cancel. The caller
 * supplies callbacks through setListener. Each choice dismisses the sheet and then calls the
 * matching listener method if one is set, instead of casting the activity as the confirm dialogs
 * do.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;

public class DialogFragmentPicture extends DialogFragment {

    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    /**
     * Not saved in arguments, so it is null after recreation until set again; while null, clicks
     * only call dismiss().
     */
    private DialogFragmentPictureListener listener;

    public static DialogFragmentPicture newInstance() {
        return new DialogFragmentPicture();
    }

    /**
     * Clicks read the field when they happen, so a listener set after the sheet is shown is still
     * used.
     */
    public void setListener(DialogFragmentPictureListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_picture, null);
        ButterKnife.bind(this, inflate);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle_Match);
        builder.setView(inflate);

        tvCancel.setOnClickListener(this::onCancelClick);

        tvPicture.setOnClickListener(this::onTakePhotoClick);

        tvSelect.setOnClickListener(this::onAlbumClick);

        // Only outside taps are blocked. Back still cancels the sheet, and then no listener method
        // runs.
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // The window is adjusted after show(): it spans the full width, sits at the bottom, and
        // its default background is replaced with a transparent one.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    /**
     * dismiss() comes first; the listener is still called afterwards.
     */
    private void onTakePhotoClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onTakePhoto();
        }
    }

    private void onAlbumClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onAlbumSelected();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }


    public interface DialogFragmentPictureListener {
        /**
         * 照相
         */
        void onTakePhoto();

        /**
         * 相册
         */
        void onAlbumSelected();
    }
}
