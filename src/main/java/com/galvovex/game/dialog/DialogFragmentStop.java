/*
 * Asks the user to pick a result from a radio group and passes it to the hosting activity as an
 * integer code. The dialog closes only through its buttons. Cancel dismisses without a callback,
 * while confirm maps the checked button to a code, calls the activity's
 * DialogFragmentStopListener, then dismisses.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.utils.Utils;

public class DialogFragmentStop extends DialogFragment {

    /**
     * Implemented by the hosting activity, since onConfirmClick casts requireActivity() to it.
     */
    public interface DialogFragmentStopListener {
        void onResultSelected(int result);
    }

    /**
     * No arguments are needed, because the result comes from the radio group at confirm time.
     */
    public static DialogFragmentStop newInstance() {
        return new DialogFragmentStop();
    }

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rg_result)
    RadioGroup radioGroup;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_stop_game, null);
        ButterKnife.bind(this, v);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(v);

        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // The decor has no layout params until the dialog is shown: the width goes into the window attributes.
        dialog.getWindow().getDecorView(); // installs the decor now: at show() it would reset the width to wrap_content
        dialog.getWindow().getAttributes().width = Utils.dpToPx(getContext(), 280f);

        return dialog;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        int result;
        // rb_a_win gives 1, rb_b_win gives 2 and rb_invalid gives 3. With no button checked,
        // getCheckedRadioButtonId returns -1, which falls to the default 0.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_a_win:
                result = 1;
                break;
            case R.id.rb_b_win:
                result = 2;
                break;
            case R.id.rb_invalid:
                result = 3;
                break;
            default:
                result = 0;
                break;
        }
        ((DialogFragmentStopListener)requireActivity()).onResultSelected(result);
        dismiss();
    }
}
