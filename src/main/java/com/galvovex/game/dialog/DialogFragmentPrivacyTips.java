/*
 * Shows a privacy reminder dialog whose message has two clickable, colored link ranges, and
 * reports accept or decline to the host activity. onCreateDialog inflates the layout, binds the
 * views, wires the buttons and styles the message from a string resource. Each button dismisses
 * the dialog and then calls DialogFragmentPrivacyTipsListener on the activity, which must
 * implement it.
 */
package com.galvovex.game.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.widget.PrivacyClickableSpan;

public class DialogFragmentPrivacyTips extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public static DialogFragmentPrivacyTips newInstance() {
        return new DialogFragmentPrivacyTips();
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        // The cast throws ClassCastException if the host activity does not implement
        // DialogFragmentPrivacyTipsListener.
        DialogFragmentPrivacyTipsListener listener = (DialogFragmentPrivacyTipsListener) requireActivity();
        listener.onTipsAccepted();
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
        DialogFragmentPrivacyTipsListener listener = (DialogFragmentPrivacyTipsListener) requireActivity();
        listener.onTipsDeclined();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用 Builder 类来辅助构建 AlertDialog
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_privacy_tips, null);
        // Binding must precede the button and tvContent calls below, because those fields stay
        // null until then.
        ButterKnife.bind(this, contentView);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(contentView);
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
        btnConfirm.setOnClickListener(v -> onConfirmClicked(v));
        SpannableString tips = new SpannableString(getString(R.string.privacy_tips));
        // The two links cover characters 5 through 10 and 12 through 17 of the privacy_tips text,
        // and the spans are built with false and true respectively. Text shorter than 18
        // characters makes setSpan throw, and reworded text moves the links.
        tips.setSpan(new PrivacyClickableSpan(getContext(), false), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(new PrivacyClickableSpan(getContext(), true), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each color span uses the same range as its clickable span, so the two lists of offsets
        // must change together.
        tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_action, null)), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_action, null)), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(tips);
        tvContent.setHighlightColor(Color.TRANSPARENT);
        // Taps reach the clickable spans only through this movement method; the transparent
        // highlight above hides the pressed-state background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 返回一个 AlertDialog 对象
        Dialog dialog = builder.show();
        // 触摸对话框之外的区域不会关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // dialog与宿主activity通信
    public interface DialogFragmentPrivacyTipsListener {
        void onTipsAccepted();

        void onTipsDeclined();
    }
}
