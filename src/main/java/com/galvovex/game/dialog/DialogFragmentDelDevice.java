/*
 * Confirmation dialog for removing a device. The MAC address and display name come through the
 * arguments bundle and are read in onCreate. The name fills the shared confirm layout's message,
 * and confirming hands the MAC address to the parent fragment's listener. The dialog can only be
 * closed with its two buttons.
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

public class DialogFragmentDelDevice extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private String macAddress;
    private String deviceName;

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Dismisses first and then notifies. requireParentFragment throws unless this dialog was shown
     * from a child fragment manager, and that parent must implement
     * DialogFragmentDelDeviceListener.
     */
    private void onConfirmClicked(View view) {
        dismissAllowingStateLoss();
        ((DialogFragmentDelDeviceListener) requireParentFragment()).onDeleteDevice(macAddress);
    }

    /**
     * Both values travel in the bundle so that they survive the fragment being recreated by the
     * system.
     */
    public static DialogFragmentDelDevice newInstance(String macAddress, String deviceName) {

        Bundle args = new Bundle();
        DialogFragmentDelDevice fragment = new DialogFragmentDelDevice();
        args.putString("KEY_MAC_ADDRESS", macAddress);
        args.putString("KEY_DEVICE_NAME", deviceName);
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

        // The confirm_del format string receives the device name; the name is null when no
        // arguments were supplied.
        tvContent.setText(view.getContext().getString(R.string.confirm_del, deviceName));

        btnCancel.setOnClickListener(view1 -> onCancelClicked(view1));
        btnConfirm.setOnClickListener(view1 -> onConfirmClicked(view1));

        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // Disabling cancel keeps back-press and outside taps from closing it, so only the two
        // buttons end the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            macAddress = getArguments().getString("KEY_MAC_ADDRESS");
            deviceName = getArguments().getString("KEY_DEVICE_NAME");
        }
    }

    public interface DialogFragmentDelDeviceListener {
        void onDeleteDevice(String macAddress);
    }
}
