/*
 * Shows a dialog that lists the members of two teams in two lists, lets the user toggle members on
 * and off, and reports the chosen members to the hosting activity. newInstance stores the teams in
 * the arguments, and onCreate copies the first and second team's members into membersA and
 * membersB, all unselected. onCreateDialog hands each list to its own adapter. Clicks flip the
 * flag on those same model objects, so onConfirmClick reads the selection straight from the lists.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.adapter.SetVolumeAdapter;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.model.SetVolumeMemberModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentSetVolume extends DialogFragment {

    /**
     * Stores the teams under the EXTRA_DATA key that onCreate reads back. The cast requires an
     * ArrayList of Parcelable items. onCreate reads indexes 0 and 1, so at least two teams are
     * needed.
     */
    public static DialogFragmentSetVolume newInstance(List<TeamInfoModel> teamInfoList) {
        Bundle args = new Bundle();
        DialogFragmentSetVolume fragment = new DialogFragmentSetVolume();
        args.putParcelableArrayList("EXTRA_DATA", (ArrayList<? extends Parcelable>) teamInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recycler_view_a)
    RecyclerView recyclerViewA;
    @BindView(R.id.recycler_view_b)
    RecyclerView recyclerViewB;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Rows for the two lists, held in the same list objects the adapters receive, so toggles made
     * in the UI are what onConfirmClick finds.
     */
    private List<SetVolumeMemberModel> membersA;
    private List<SetVolumeMemberModel> membersB;

    /**
     * Filled only on confirm with userId plus ":0" entries and passed to the listener.
     */
    private List<String> selectedUsers;

    /**
     * The hosting activity must implement this, because onConfirmClick casts requireActivity() to
     * it.
     */
    public interface DialogFragmentSetVolumeListener {
        void onVolumeConfirmed(List<String> selectedUsers);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_set_volume, null);
        ButterKnife.bind(this, v);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(v);

        recyclerViewA.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerViewA.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        SetVolumeAdapter adapterA = new SetVolumeAdapter(membersA, true);
        // Flips the clicked model in place, so a selected row turns unselected and the reverse.
        // notifyDataSetChanged rebinds every row to show the new state.
        adapterA.setItemClickListener((view, position, model) -> {
            model.setSelected(!model.isSelected());
            adapterA.notifyDataSetChanged();
        });
        recyclerViewA.setAdapter(adapterA);

        recyclerViewB.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerViewB.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        SetVolumeAdapter adapterB = new SetVolumeAdapter(membersB, false);
        adapterB.setItemClickListener((view, position, model) -> {
            model.setSelected(!model.isSelected());
            adapterB.notifyDataSetChanged();
        });
        recyclerViewB.setAdapter(adapterB);

        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        Dialog dialog = builder.create();
        // Neither back press nor an outside touch closes it, so the user leaves through one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Fixes the dialog width at 280dp, converted to pixels for the current screen density.
        // The decor has no layout params until the dialog is shown: the width goes into the window attributes.
        dialog.getWindow().getDecorView(); // installs the decor now: at show() it would reset the width to wrap_content
        dialog.getWindow().getAttributes().width = Utils.dpToPx(getContext(), 280f);

        return dialog;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Adds an entry only for a selected row. A selected user 42 gives "42:0", and an unselected
     * row adds nothing.
     */
    private void collectSelectedA(SetVolumeMemberModel item) {
        if (item.isSelected()) {
            selectedUsers.add(item.getUserId() + ":0");
        }
    }

    private void collectSelectedB(SetVolumeMemberModel item) {
        if (item.isSelected()) {
            selectedUsers.add(item.getUserId() + ":0");
        }
    }

    /**
     * Collects the first team's entries before the second's, and the list keeps that order. With
     * nothing selected, the listener gets an empty list. The callback runs before dismiss.
     */
    private void onConfirmClick(View v) {
        membersA.forEach(this::collectSelectedA);
        membersB.forEach(this::collectSelectedB);
        ((DialogFragmentSetVolumeListener) requireActivity()).onVolumeConfirmed(selectedUsers);
        dismiss();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created outside the arguments check, so onConfirmClick has a list to add to either way.
        selectedUsers = new ArrayList<>();

        if (getArguments() != null) {
            membersA = new ArrayList<>();
            List<TeamInfoModel> teamInfoModelList = getArguments().getParcelableArrayList("EXTRA_DATA");
            // Each MemberModel becomes a new row with its ids, nickname and head image URL copied
            // and selection false. Team 0 fills the first list and team 1 fills the second.
            for (MemberModel item : teamInfoModelList.get(0).getMemberList()) {
                membersA.add(new SetVolumeMemberModel(item.getUserId(), item.getRoomId(), item.getTeamId(), item.getNickName(), item.getHeadImageUrl(), false));
            }
            membersB = new ArrayList<>();
            for (MemberModel item : teamInfoModelList.get(1).getMemberList()) {
                membersB.add(new SetVolumeMemberModel(item.getUserId(), item.getRoomId(), item.getTeamId(), item.getNickName(), item.getHeadImageUrl(), false));
            }
        }
    }
}
