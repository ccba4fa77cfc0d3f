/*
 * Non-cancelable dialog that lists device statuses in a two-column grid. The device list and a
 * sports type arrive through the arguments bundle, and onCreate turns them into the adapter before
 * onCreateDialog inflates the view and attaches it. The host activity refreshes the grid through
 * refreshList and is told when the cancel text is tapped.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.adapter.DeviceStatusAdapter;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentCheckDeviceStatus extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private DeviceStatusAdapter adapter;

    /**
     * The host activity must implement CheckDeviceStatusListener, otherwise this cast throws
     * ClassCastException on tap.
     */
    private void onCancelClicked(View view) {
        ((CheckDeviceStatusListener) requireActivity()).onCancel();
    }

    public DialogFragmentCheckDeviceStatus() {
    }

    /**
     * The cast requires the caller to pass an ArrayList; any other List implementation throws
     * ClassCastException here before the fragment is built.
     */
    public static DialogFragmentCheckDeviceStatus newInstance(List<DeviceModel> data, String sportsType) {
        Bundle args = new Bundle();
        DialogFragmentCheckDeviceStatus fragment = new DialogFragmentCheckDeviceStatus();
        args.putParcelableArrayList("KEY_DEVICE_LIST", (ArrayList<? extends Parcelable>) data);
        args.putString("KEY_SPORTS_TYPE", sportsType);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_device_status, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(view);

        // Two columns, so for example five devices fill three rows with the last row half empty.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        // The adapter is created in onCreate, which runs before onCreateDialog; without arguments
        // it stays null and the grid shows nothing.
        recyclerView.setAdapter(adapter);

        tvCancel.setOnClickListener(view1 -> onCancelClicked(view1));

        // Back-press and outside taps are both disabled, so the cancel text is the only way out
        // and the host decides what closing means.
        final Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Fixes the width at 280 dp converted to pixels for the screen density, while the height
        // follows the content.
        dialog.getWindow().setLayout(Utils.dpToPx(getContext(), 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<DeviceModel> data = getArguments().getParcelableArrayList("KEY_DEVICE_LIST");
            adapter = new DeviceStatusAdapter(data, getArguments().getString("KEY_SPORTS_TYPE"));
        }
    }

    /**
     * Redraws every cell from the adapter's current data, and does nothing when no adapter was
     * built.
     */
    public void refreshList() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public interface CheckDeviceStatusListener {
        void onCancel();
    }
}
