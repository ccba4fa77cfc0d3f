/*
 * Standalone phone-binding screen driven by LoginPresenter: the user enters a phone number, a
 * password and an SMS code, and the bind tap checks all three before asking the presenter to bind.
 * Sending a code checks the phone and calls sendSms, after which onSmsSent starts a 60-second
 * countdown on the send button. onPhoneBound stores the number and closes the screen.
 */
package com.galvovex.game.ui.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.presenter.LoginPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.LoginView;
import com.google.android.material.textfield.TextInputEditText;

public class BindPhoneActivity extends BaseActivity<LoginPresenter> implements LoginView{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_phone)
    TextInputEditText etPhone;

    @BindView(R.id.et_psw)
    TextInputEditText etPsw;

    @BindView(R.id.et_code)
    TextInputEditText etCode;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.btn_bind)
    Button btnBind;

    @BindView(R.id.layout_psw)
    LinearLayout layoutPsw;

    /**
     * Set only by onSmsSent; cancelled in onDestroy so its ticks stop touching views after the
     * screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.bind_phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showLoginResult(LoginModel loginResultModel) {

    }

    @Override
    public void onPhoneBound(String message) {
        ToastUtils.showToastById(R.string.bind_successfully);
        // Reads the field at callback time, so the stored number is whatever the phone field holds
        // when the bind succeeds.
        SharedPreferenceHelper.setPhoneNum(context, etPhone.getEditableText().toString());
        finish();
    }

    @Override
    public void onSmsSent() {
        ToastUtils.showToastById(R.string.sent_successfully);
        // The inner Counter writes to tvSendCode directly, for 60 seconds in one-second steps.
        countDownTimer = new Counter(60 * 1000L, 1000L);
        countDownTimer.start();
    }

    @OnClick({R.id.iv_back, R.id.btn_bind, R.id.tv_send_code})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind:
                // Checks stop at the first failure: phone format, then the password as judged by
                // Utils.isValidPassword, then the code.
                String phoneNum = etPhone.getEditableText().toString();
                if (!Utils.isValidPhone(phoneNum)) {
                    ToastUtils.showToastById(R.string.please_input_correct_phone);
                    return;
                }

                String password = etPsw.getEditableText().toString();
                if (!Utils.isValidPassword(password)) {
                    ToastUtils.showToastById(R.string.psw_length_tips);
                    return;
                }

                String code = etCode.getEditableText().toString();
                // The code must be exactly six digits: "12345" fails on length and "12a456" fails
                // on digits. An empty string fails the length test even though isDigitsOnly
                // accepts it.
                if (code.length() != 6 || !TextUtils.isDigitsOnly(code)) {
                    ToastUtils.showToastById(R.string.verification_code_error);
                    return;
                }

                presenter.bindPhone(phoneNum, password, code);
                break;
            case R.id.tv_send_code:
                // An empty number gets its own prompt before the format check.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showToastById(R.string.please_input_phone);
                    return;
                }

                if (!Utils.isValidPhone(etPhone.getText().toString())) {
                    ToastUtils.showToastById(R.string.please_input_correct_phone);
                    return;
                }

                presenter.sendSms(etPhone.getText().toString());
                break;
        }
    }

    /**
     * Non-static, so it reaches the activity's tvSendCode. Each tick shows the whole seconds left,
     * for example 9400 ms as "9S", and keeps the view unclickable until onFinish restores the
     * text.
     */
    class Counter extends CountDownTimer{
        Counter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvSendCode.setText(R.string.send_verification_code);
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setText(millisUntilFinished / 1000 + "S");
            tvSendCode.setClickable(false);
        }
    }

}
