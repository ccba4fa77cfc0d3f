/*
 * Account management screen: it shows the stored phone number and opens three flows from its rows,
 * which are changing the password, binding a new phone and logging out. The password and phone
 * flows each run in a custom AlertDialog whose inputs are checked locally before AccountPresenter
 * is called. The AccountView callbacks at the end toast the outcome, close the dialog and, for a
 * phone bind, persist the number. Both dialogs share one SMS countdown: sendCodeView is set when a
 * dialog is built, and onSmsSent starts a 60-second Counter on it. Logout clears the stored login
 * values and closes the screen.
 */
package com.galvovex.game.ui.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.presenter.AccountPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.AccountView;

public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountView{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.layout_psw)
    RelativeLayout layoutPsw;

    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Each dialog field holds the most recently shown instance so the success callbacks and close
     * handlers can dismiss it; each show method builds a new dialog and overwrites its field.
     */
    private AlertDialog bindPhoneDialog;
    private AlertDialog updatePswDialog;

    /**
     * Points at the send-code view of whichever dialog was opened last; onSmsSent hands it
     * to the countdown.
     */
    private TextView sendCodeView;

    /**
     * Holds the Counter started by the latest onSmsSent; onDestroy and both dismiss methods cancel
     * it so its ticks stop updating the send-code view.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set by submitBindPhone just before the request, then written to preferences and the label by
     * showPhoneMessage, which receives no number of its own.
     */
    private String newPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.account_mgt);

        // An empty default means no phone is bound, so the label shows the unbound text instead of
        // a blank.
        String phoneNum = SharedPreferenceHelper.getPhoneNum(context, "");
        if (TextUtils.isEmpty(phoneNum)) {
            tvPhoneNum.setText(R.string.unbound);
        }else{
            tvPhoneNum.setText(phoneNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer stays null until the first code is sent; cancelling it stops further onTick
        // calls from touching views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_psw, R.id.layout_phone, R.id.tv_logout})
    public void onViewClick(View view){
        // Handles the clicks forwarded by the view binding for the back icon and the three rows;
        // any other id falls through to the empty default.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_psw:
                showUpdatePswDialog();
                break;
            case R.id.layout_phone:
                showBindPhoneDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showUpdatePswDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A back press can still cancel the dialog, while setCanceledOnTouchOutside(false) below
        // keeps taps outside it from closing it mid-entry.
        builder.setCancelable(true);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_psw, null);
        EditText etOldPsw = contentView.findViewById(R.id.et_old_psw);
        EditText etNewPsw = contentView.findViewById(R.id.et_new_psw);
        EditText etConfirmPsw = contentView.findViewById(R.id.et_confirm_psw);
        EditText etCode = contentView.findViewById(R.id.et_code);
        TextView sendCodeBtn = contentView.findViewById(R.id.tv_send_code);
        Button cancelBtn = contentView.findViewById(R.id.btn_cancel);
        Button confirmBtn = contentView.findViewById(R.id.btn_confirm);
        // The send-code view is captured before any code is requested so that onSmsSent counts
        // down on this dialog's button.
        sendCodeView = sendCodeBtn;

        // The lambdas capture this dialog's own field views, so each dialog instance validates its
        // own inputs.
        confirmBtn.setOnClickListener((v) -> submitUpdatePsw(etOldPsw, etNewPsw, etConfirmPsw, etCode, v));
        sendCodeBtn.setOnClickListener(v -> sendPswCode(v));
        cancelBtn.setOnClickListener(v -> dismissUpdatePswDialog(v));

        builder.setView(contentView);
        updatePswDialog = builder.create();
        updatePswDialog.setCanceledOnTouchOutside(false);
        updatePswDialog.show();
        // The window is fetched after show(); a transparent window background leaves only the
        // inflated layout's own background visible.
        Window window = updatePswDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Checks run in order and stop at the first failure with its toast: old, new and confirm
     * passwords present, new equal to confirm, then a non-empty code. For example, new "abc123"
     * with confirm "abc124" passes the emptiness checks but fails equality, so the code field is
     * never examined. The dialog stays open here; onPasswordUpdated is what closes it.
     */
    private void submitUpdatePsw(EditText etOldPsw, EditText etNewPsw, EditText etConfirmPsw, EditText etCode, View view) {
        if (TextUtils.isEmpty(etOldPsw.getText())) {
            ToastUtils.showToastById(R.string.please_input_old_psw);
            return;
        }
        if (TextUtils.isEmpty(etNewPsw.getText())) {
            ToastUtils.showToastById(R.string.please_input_new_psw);
            return;
        }
        if (TextUtils.isEmpty(etConfirmPsw.getText())) {
            ToastUtils.showToastById(R.string.please_confirm_new_psw);
            return;
        }
        if (!(etNewPsw.getText().toString().equals(etConfirmPsw.getText().toString()))) {
            ToastUtils.showToastById(R.string.new_password_not_entered_twice);
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtils.showToastById(R.string.please_input_valid_code);
            return;
        }

        // Only the old and new passwords and the code go to the presenter; the confirmation value
        // serves only the local comparison.
        presenter.updatePassword(etOldPsw.getText().toString(), etNewPsw.getText().toString(), etCode.getText().toString());

    }

    /**
     * Closing the dialog also cancels any running countdown.
     */
    private void dismissUpdatePswDialog(View view){
        updatePswDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showBindPhoneDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bind_phone, null);
        TextView tvPhone = contentView.findViewById(R.id.tv_cur_phone);
        TextView sendCodeBtn = contentView.findViewById(R.id.tv_send_code);
        EditText etPhone = contentView.findViewById(R.id.et_new_phone);
        EditText etCode = contentView.findViewById(R.id.et_code);
        Button confirmBtn = contentView.findViewById(R.id.btn_confirm);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        sendCodeView = sendCodeBtn;

        // The stored number fills the format argument of your_phone_number; with no number bound,
        // that argument is an empty string.
        String phoneNum = SharedPreferenceHelper.getPhoneNum(context, "");
        tvPhone.setText(getResources().getString(R.string.your_phone_number, phoneNum));

        confirmBtn.setOnClickListener((v) -> submitBindPhone(etPhone, etCode, v));
        // Unlike the password dialog, the code goes to the number typed into this dialog, not to
        // the stored one.
        sendCodeBtn.setOnClickListener(v -> sendBindCode(etPhone, v));
        ivClose.setOnClickListener(v -> dismissBindPhoneDialog(v));

        builder.setView(contentView);
        bindPhoneDialog = builder.create();
        bindPhoneDialog.setCanceledOnTouchOutside(false);
        bindPhoneDialog.show();
        Window window = bindPhoneDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Both fields are checked for emptiness before the phone format, so a blank phone shows the
     * input prompt rather than the format error. newPhone is set only after every check passes,
     * just before the request.
     */
    private void submitBindPhone(EditText etPhone, EditText etCode, View view) {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showToastById(R.string.please_input_new_phone);
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtils.showToastById(R.string.please_input_valid_code);
            return;
        }
        if (!Utils.isValidPhone(etPhone.getText().toString())) {
            ToastUtils.showToastById(R.string.please_input_correct_phone);
            return;
        }

        newPhone = etPhone.getText().toString();
        presenter.bindPhone(etPhone.getText().toString(),etCode.getText().toString());
    }

    /**
     * Applies the same phone checks as submitBindPhone, without the code check, since the code is
     * what this requests.
     */
    private void sendBindCode(EditText etPhone, View view) {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showToastById(R.string.please_input_new_phone);
            return;
        }

        if (!Utils.isValidPhone(etPhone.getText().toString())) {
            ToastUtils.showToastById(R.string.please_input_correct_phone);
            return;
        }

        presenter.sendSms(etPhone.getText().toString());
    }

    private void dismissBindPhoneDialog(View view){
        bindPhoneDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Asks the user to confirm logging out; cancel only dismisses the dialog, and confirm runs
     * logout.
     */
    private void showLogoutDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出登录？");
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.setPositiveButton(R.string.confirm, (dialogInterface, i) -> {
            logout(dialogInterface, i);
        });

        builder.create().show();
    }

    /**
     * Blanks the stored nickname, login token, head image URL, open id and phone by writing empty
     * strings, then finishes only this activity.
     */
    private void logout(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        SharedPreferenceHelper.setNickName(this, "");
        SharedPreferenceHelper.setLoginToken(this, "");
        SharedPreferenceHelper.setHeadImageUrl(this, "");
        SharedPreferenceHelper.setOpenId(this,"");
        SharedPreferenceHelper.setPhoneNum(this, "");

        finish();

    }

    /**
     * Password codes go to the bound number from preferences; with none stored, the user is told
     * to bind a phone first and no request is made.
     */
    private void sendPswCode(View view) {
        String phoneNum = SharedPreferenceHelper.getPhoneNum(context, "");
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToastById(R.string.please_bind_mobile);
            return;
        }

        presenter.sendSms(phoneNum);
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showToastMessage(message);
    }

    @Override
    public void showPhoneMessage(String message) {
        // The message argument goes unused; the toast shows a fixed success string.
        ToastUtils.showToastById(R.string.bind_successfully);
        // Dismissal is wrapped so that a failure while closing the dialog is only logged and does
        // not stop the number from being saved below.
        try{
            if (bindPhoneDialog != null) {
                bindPhoneDialog.dismiss();
            }
        }catch (Exception e){
            Log.e("AccountActivity", "onBindPhoneSuccess: ", e);
        }

        // Persists and displays the number captured in submitBindPhone.
        SharedPreferenceHelper.setPhoneNum(context, newPhone);
        tvPhoneNum.setText(newPhone);
    }

    @Override
    public void onPasswordUpdated(String message) {
        // Shows a fixed success toast rather than the message, then closes the password dialog
        // with the same log-only guard as showPhoneMessage.
        ToastUtils.showToastById(R.string.successfully_modified);
        try{
            if (updatePswDialog != null) {
                updatePswDialog.dismiss();
            }
        }catch (Exception e){
            Log.e("AccountActivity", "onUpdatePswSuccess: ", e);
        }
    }

    @Override
    public void showPasswordError(String message) {
        ToastUtils.showToastMessage(message);
    }

    @Override
    public void onSmsSent() {
        ToastUtils.showToastById(R.string.sent_successfully);

        // 60 * 1000L gives a 60-second countdown ticking every 1000 ms, bound to whichever
        // send-code view the most recently shown dialog set.
        countDownTimer = new Counter(60 * 1000L, 1000L, sendCodeView);
        countDownTimer.start();
    }

    /**
     * Counts down on the TextView given at construction, so later changes to sendCodeView do not
     * move a running countdown.
     */
    class Counter extends CountDownTimer {

        private TextView textView;

        public Counter(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onFinish() {
            // When the count ends, the button text returns to its send prompt and taps are
            // accepted again.
            textView.setText(R.string.send_verification_code);
            textView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42700 ms left shows "42S"; the view stays
            // unclickable while the count runs, which blocks a second send from it.
            textView.setText(millisUntilFinished / 1000 + "S");
            textView.setClickable(false);
        }
    }
}
