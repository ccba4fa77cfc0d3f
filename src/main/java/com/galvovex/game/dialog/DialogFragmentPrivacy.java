/*
 * Shows the privacy consent dialog, in which two texts carry clickable, colored link ranges, and
 * reports accept or decline to the host activity. onCreateDialog inflates the layout, binds the
 * views and wires the buttons. It then builds SpannableStrings from two string resources, attaches
 * a PrivacyClickableSpan and a color span to each range, and turns on link handling. Both buttons
 * dismiss first and then call DialogFragmentPrivacyListener on the activity, which must implement
 * it.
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

public class DialogFragmentPrivacy extends DialogFragment {
    @BindView(R.id.tv_privacy_title)
    TextView tvPrivacyTitle;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public static DialogFragmentPrivacy newInstance() {
        return new DialogFragmentPrivacy();
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
        // The cast throws ClassCastException if the host activity does not implement
        // DialogFragmentPrivacyListener.
        DialogFragmentPrivacyListener listener = (DialogFragmentPrivacyListener) requireActivity();
        listener.onPrivacyAccepted();
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
        DialogFragmentPrivacyListener listener = (DialogFragmentPrivacyListener) requireActivity();
        listener.onPrivacyDeclined();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用 Builder 类来辅助构建 AlertDialog
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_privacy, null);
        // Binding must come before the button and TextView calls below, because those fields are
        // null until then.
        ButterKnife.bind(this, contentView);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogStyle2);
        builder.setView(contentView);
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
        btnConfirm.setOnClickListener(v -> onConfirmClicked(v));
        SpannableString privacyTips = new SpannableString(getString(R.string.privacy_title));
        // Offsets are half-open indices into the resource text: 11 to 17 covers characters 11
        // through 16, which is six characters. The first link gets a span built with false and the
        // second, 18 to 24, one built with true. If the string text changes, the links land on
        // other characters, and text shorter than 24 characters makes setSpan throw.
        privacyTips.setSpan(new PrivacyClickableSpan(getContext(), false), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTips.setSpan(new PrivacyClickableSpan(getContext(), true), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each color span repeats the range of a clickable span above so that only the link
        // characters are tinted; edit the offsets of each pair together.
        privacyTips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_action, null)), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_action, null)), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyTitle.setText(privacyTips);
        // A transparent highlight keeps a colored block from appearing over a link while it is
        // pressed.
        tvPrivacyTitle.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the clickable spans would still be drawn but would not react
        // to taps.
        tvPrivacyTitle.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString read = new SpannableString(getString(R.string.privacy_read));
        // This is the same pair of six-character links as in the title, at 5 to 11 and 12 to 18 of
        // the privacy_read text.
        read.setSpan(new PrivacyClickableSpan(getContext(), false), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        read.setSpan(new PrivacyClickableSpan(getContext(), true), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        read.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_action, null)), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        read.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_action, null)), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRead.setText(read);
        tvRead.setHighlightColor(Color.TRANSPARENT);
        // The movement method is set for this TextView as well, since each TextView needs its own
        // for its spans to take taps.
        tvRead.setMovementMethod(LinkMovementMethod.getInstance());

        // 返回一个 AlertDialog 对象
        Dialog dialog = builder.show();
        // 触摸对话框之外的区域不会关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // dialog与宿主activity通信
    public interface DialogFragmentPrivacyListener {
        void onPrivacyAccepted();

        void onPrivacyDeclined();
    }
}
