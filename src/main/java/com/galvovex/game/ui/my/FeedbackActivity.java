/*
 * Feedback screen that sends a message with an optional phone, WeChat contact and images. Picked
 * image paths live in imagePaths, which is handed to the image grid adapter, and every change to
 * the list is followed by notifyDataSetChanged. Submitting shows a loading state, and each
 * presenter callback below hides it again before toasting.
 */
package com.galvovex.game.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.PublishPostAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.presenter.FeedbackPresenter;
import com.galvovex.game.utils.MatisseUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.view.FeedbackView;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.PicInfoListView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form with up to three picked images. With images, uploading comes first and feedback is
 * submitted only after onImagesUploaded gets the URLs.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView, OnItemClickListener<String>, PublishPostAdapter.AddImageListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.image_recycler_view)
    RecyclerView imageRecycler;

    @BindView(R.id.et_push_msg)
    EditText etPushMsg;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_wechat)
    EditText etWechat;

    private List<String> imagePaths;
    private PublishPostAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.feedback);

        imagePaths = new ArrayList<>();

        // The 3 caps the grid at three images, the same limit onAddImage applies when opening the
        // picker; the grid lays them out four per row.
        imageAdapter = new PublishPostAdapter(this, imagePaths, 3);
        imageAdapter.setAddImageListener(this);
        imageAdapter.setOnItemClickListener(this);

        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    public void onItemClick(View view, int position, String data) {
        // Only taps on the delete icon remove an entry, and the position indexes imagePaths
        // directly.
        if (view.getId() == R.id.iv_del) {
            imagePaths.remove(position);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 must match the request code passed to the picker in onAddImage.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // Picked paths are appended after those already chosen.
            imagePaths.addAll(Matisse.obtainPathResult(data));
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddImage(int position) {
        // A position equal to the list size is the tile after the last image and is treated as the
        // add slot; any other position previews the images starting there. With two images, count
        // is 1 and goes to the picker; with three, count is 0 and only a toast appears.
        if (position == imagePaths.size()) {
            int count = 3 - imagePaths.size();
            if (count == 0) {
                ToastUtils.showToastById(R.string.up_3_pictures_uploaded);
            } else {
                // 11 is the request code that onActivityResult checks for.
                MatisseUtil.openPickerFromActivity(this, count, 11);
            }
        } else {
            PicInfoListView.switchView(context, position, imagePaths);
        }
    }

    @Override
    public void showFeedbackWarning(String msg) {
        hideLoading();
        ToastUtils.showToastById(R.string.failed_to_upload_picture);
    }

    @Override
    public void onImagesUploaded(String imgUrls) {
        hideLoading();

        // An empty URL string counts as a failed upload, so no feedback is submitted and the form
        // stays open for a retry.
        if (TextUtils.isEmpty(imgUrls)) {
            ToastUtils.showToastById(R.string.failed_to_upload_picture);
            return;
        }

        // The form fields are read now, after the upload, so edits made while uploading are
        // included.
        presenter.submitFeedback(etPushMsg.getText().toString(), imgUrls, etPhone.getText().toString(), etWechat.getText().toString());

    }

    @Override
    public void onFeedbackSubmitted(String msg) {
        hideLoading();
        // Success closes the screen; on failure, showFeedbackError keeps it open with the entered
        // content.
        ToastUtils.showToastById(R.string.submitted_successfully);
        finish();
    }

    @Override
    public void showFeedbackError(String msg) {
        hideLoading();
        ToastUtils.showToastById(R.string.submission_failed);
    }

    @OnClick({R.id.iv_back, R.id.btn_push_msg})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_push_msg:
                // Only the message is required; the phone and WeChat fields are sent as typed,
                // even when empty.
                if (TextUtils.isEmpty(etPushMsg.getText())) {
                    ToastUtils.showToastById(R.string.please_input_feedback_content);
                    return;
                }

                // Loading starts before either branch, so both paths end in a callback that hides
                // it.
                showLoading();

                if (!imagePaths.isEmpty()) {
                    presenter.uploadImages(imagePaths);
                } else {
                    presenter.submitFeedback(etPushMsg.getText().toString(), "", etPhone.getText().toString(), etWechat.getText().toString());
                }

                break;
        }
    }
}
