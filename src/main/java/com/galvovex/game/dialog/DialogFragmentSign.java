/*
 * Shows a one-button notice that cannot be cancelled, built from an EventSignModel passed in the
 * arguments. newInstance stores the model and onCreate reads it into signData. onCreateDialog then
 * formats its sign number into the message and hides the layout's cancel button, leaving a confirm
 * button that just dismisses.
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
import com.galvovex.game.model.EventSignModel;
import com.galvovex.game.utils.Utils;

public class DialogFragmentSign extends DialogFragment {

    /**
     * The model goes under the same EXTRA_DATA key that onCreate reads.
     */
    public static DialogFragmentSign newInstance(EventSignModel data) {
        Bundle args = new Bundle();
        DialogFragmentSign fragment = new DialogFragmentSign();
        args.putParcelable("EXTRA_DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private EventSignModel signData;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, v);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(v);

        // signData must already be set by onCreate. getString inserts the sign number as the
        // single format argument of sign_success.
        tvContent.setText(v.getContext().getString(R.string.sign_success, signData.getSignNum()));
        // GONE rather than INVISIBLE, so the hidden button takes no space and the confirm button
        // stands alone.
        btnCancel.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Fixes the dialog width at 280dp, converted to pixels for the screen density.
        // The decor has no layout params until the dialog is shown: the width goes into the window attributes.
        dialog.getWindow().getDecorView(); // installs the decor now: at show() it would reset the width to wrap_content
        dialog.getWindow().getAttributes().width = Utils.dpToPx(getContext(), 280f);

        return dialog;
    }

    /**
     * Only closes the dialog, with no callback to the activity.
     */
    private void onConfirmClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signData = getArguments().getParcelable("EXTRA_DATA");
        }
    }
}
