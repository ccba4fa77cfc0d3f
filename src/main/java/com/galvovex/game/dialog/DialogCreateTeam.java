/*
 * Modal dialog for picking a team: create one from a typed name, reuse the team saved in shared
 * preferences, or join another. Each choice dismisses the dialog and then calls the hosting
 * activity, which must implement CreateTeamListener or the cast throws ClassCastException. The
 * saved-team row is shown only when a saved name exists.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.ToastUtils;

public class DialogCreateTeam extends DialogFragment {

    @BindView(R.id.et_team_name)
    EditText etTeamName;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.layout_my_team)
    ConstraintLayout layoutMyTeam;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_my_team)
    TextView tvMyTeamName;
    @BindView(R.id.btn_join)
    Button btnJoin;


    public static DialogCreateTeam newInstance() {
        return new DialogCreateTeam();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_create_team, null);
        // Binding must come before the listener and visibility calls below, which use the bound
        // fields.
        ButterKnife.bind(this, inflate);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle_Match);
        builder.setView(inflate);

        btnCreate.setOnClickListener(this::onCreateTeamClick);

        // region 我的队伍
        String teamName = SharedPreferenceHelper.getTeamName(inflate.getContext(), "");
        // An empty saved name hides the row. Its click listener is still attached below.
        if (TextUtils.isEmpty(teamName)) {
            layoutMyTeam.setVisibility(View.GONE);
        } else {
            layoutMyTeam.setVisibility(View.VISIBLE);

            String teamHead = SharedPreferenceHelper.getTeamHead(inflate.getContext(), "");
            if (!TextUtils.isEmpty(teamHead)) {
                // The URL is the service base URL, then "/admin", then the saved head path.
                // Nothing is loaded when that path is empty.
                GlideUtil.loadUrlWithOptions(getContext(), RetrofitHelper.baseUrl() + "/admin" + teamHead, ivHead);
            }
            tvMyTeamName.setText(teamName);

        }
        // endregion

        layoutMyTeam.setOnClickListener(v -> onMyTeamClick(inflate, v));

        btnJoin.setOnClickListener(this::onJoinClick);

        // Back and outside taps are both disabled, so only the three buttons close the dialog.
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    private void onCreateTeamClick(View v) {

        // Empty input shows a toast and returns before dismiss(); whitespace-only text passes this
        // check.
        if (TextUtils.isEmpty(etTeamName.getText())) {
            ToastUtils.showToastMessage("请输入队伍名称");
            return;
        }

        // The text is read from the EditText after dismiss() is called, and that field is still
        // bound at that point.
        dismiss();
        ((CreateTeamListener) requireActivity()).createTeam(etTeamName.getText().toString(), "");
    }

    /**
     * Reads the saved name and head again at click time rather than reusing the values read at
     * creation; an empty saved head is passed on as "".
     */
    private void onMyTeamClick(View inflate, View v) {
        dismiss();
        ((CreateTeamListener) requireActivity()).createTeam(SharedPreferenceHelper.getTeamName(inflate.getContext(), ""), SharedPreferenceHelper.getTeamHead(inflate.getContext(), ""));
    }

    private void onJoinClick(View v) {
        dismiss();
        ((CreateTeamListener) requireActivity()).onJoinTeam();
    }

    /**
     * createTeam gets an empty head for a newly typed team and the saved head for the stored one.
     */
    public interface CreateTeamListener {
        void createTeam(String teamName, String teamHead);

        void onJoinTeam();
    }
}
