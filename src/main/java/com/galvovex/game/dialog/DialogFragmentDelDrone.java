/*
 * Confirmation dialog for deleting a drone. The drone object is passed as a Parcelable argument,
 * restored in onCreate, and its part name is shown in the shared confirm layout. Confirming passes
 * the same drone back to the parent fragment's listener, and only the two buttons can close the
 * dialog.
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
import com.galvovex.game.model.MyDeviceModel.DroneBean;

public class DialogFragmentDelDrone extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private DroneBean drone;

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        // Dismisses and then calls the parent fragment, which must implement
        // DialogFragmentDelDroneListener; requireParentFragment throws if the dialog has no parent
        // fragment.
        dismissAllowingStateLoss();
        ((DialogFragmentDelDroneListener) requireParentFragment()).onDeleteDrone(drone);
    }

    public static DialogFragmentDelDrone newInstance(DroneBean data) {

        Bundle args = new Bundle();
        DialogFragmentDelDrone fragment = new DialogFragmentDelDrone();
        // The drone must be Parcelable to fit in the bundle; the listener receives the copy
        // restored in onCreate.
        args.putParcelable("EXTRA_DATA", data);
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

        // The drone is available here because onCreate has already read it from the arguments.
        tvContent.setText(view.getContext().getString(R.string.confirm_del, drone.getPartName()));

        btnCancel.setOnClickListener(view1 -> onCancelClicked(view1));
        btnConfirm.setOnClickListener(view1 -> onConfirmClicked(view1));

        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // Back-press and outside taps are disabled, leaving the buttons as the only exits.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            drone = getArguments().getParcelable("EXTRA_DATA");
        }
    }

    public interface DialogFragmentDelDroneListener {
        void onDeleteDrone(DroneBean drone);
    }
}
