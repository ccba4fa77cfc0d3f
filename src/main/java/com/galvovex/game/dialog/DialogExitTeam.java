/*
 * Asks the user to confirm leaving a team and reports the team id to the host activity.
 * newInstance stores the id in the fragment arguments and onCreate reads it back, so it survives
 * recreation. onCreateDialog then shows a non-cancelable confirm layout whose cancel button only
 * dismisses.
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

public class DialogExitTeam extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;


    /**
     * 队伍ID
     */
    private long teamId;

    /**
     * The key written here must match the one read in onCreate.
     */
    public static DialogExitTeam newInstance(long teamId) {
        Bundle args = new Bundle();
        DialogExitTeam fragment = new DialogExitTeam();

        args.putLong("KEY_TEAM_ID", teamId);
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_common_confirm, null);
        ButterKnife.bind(this, inflate);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(inflate);

        tvContent.setText(inflate.getContext().getString(R.string.confirm_exit_team));
        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, teamId stays 0, and exitTeam then receives 0.
        if(getArguments()!=null){
            teamId = getArguments().getLong("KEY_TEAM_ID");
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * dismiss() runs before the callback.
     */
    private void onConfirmClick(View v) {
        // The host activity must implement DialogExitTeamListener, or this cast throws after the
        // dialog is already dismissed.
        dismiss();
        ((DialogExitTeamListener) requireActivity()).exitTeam(teamId);
    }



    /**
     * Implemented by the activity hosting this dialog.
     */
    public interface DialogExitTeamListener {
        void exitTeam(long teamId);
    }


}
