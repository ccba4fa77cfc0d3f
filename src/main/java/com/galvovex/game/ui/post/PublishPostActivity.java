/*
 * Lets the user write a post with a title, a body and up to four images, and keeps a per-user
 * draft between visits. Tapping the add slot requests camera and storage permissions, then opens
 * the picker with request code 11. Picked images are compressed by Luban into an external folder,
 * and the resulting paths are appended to imagePaths. Publishing runs through validation, a
 * confirm dialog, an optional image upload via the presenter, and then publishPost; success
 * deletes the draft and the compressed folder. Leaving through the back key or the back icon shows
 * a save dialog, whose keep or discard callback writes or deletes the draft file before finishing.
 */
package com.galvovex.game.ui.post;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.adapter.PublishPostAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.dialog.DialogFragmentPubPost;
import com.galvovex.game.dialog.DialogFragmentSavePost;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.presenter.PublishPostPresenter;
import com.galvovex.game.utils.FileUtils;
import com.galvovex.game.utils.MatisseUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.view.PublishPostView;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.PicInfoListView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPostActivity extends BaseActivity<PublishPostPresenter> implements PublishPostView,
        PublishPostAdapter.AddImageListener, OnItemClickListener<String>,
        DialogFragmentPubPost.DialogFragmentPubPostListener, DialogFragmentSavePost.DialogFragmentSavePostListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.image_recycler_view) RecyclerView imageRecycler;
    @BindView(R.id.et_title) EditText etTitle;
    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.btn_publish) Button btnPublish;
    @BindView(R.id.tv_count) TextView tvCount;

    /**
     * This is the file name used to read, write and delete the draft; it is built per user so that
     * each account has its own draft.
     */
    private String draftKey;
    /**
     * This is the same list instance the adapter renders, so every add or remove here must be
     * followed by notifyDataSetChanged for the grid to match.
     */
    private List<String> imagePaths;
    private PublishPostAdapter adapter;
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        rxPermissions = new RxPermissions(this);

        tvTitle.setText(R.string.post_publish);

        imagePaths = new ArrayList<>();
        // A user id of 42 gives "fsc_post_42"; when no id is stored the default of 0 gives
        // "fsc_post_0".
        draftKey = "fsc_post_" + SharedPreferenceHelper.getUserId(context,0L);
        adapter = new PublishPostAdapter(this, imagePaths, 4);
        adapter.setAddImageListener(this);
        adapter.setOnItemClickListener(this);
        // The grid has four columns, so the four picture slots fit on one row.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler.setAdapter(adapter);

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 45, for example "12/45"; this watcher
                // only displays the count and does not cut the text.
                tvCount.setText(s.length() + "/45");
            }
        });

        // The cast relies on onKeepConfirmed having written a PostModel under this key; a null
        // result means there is no draft and the form stays blank.
        PostModel model = (PostModel) FileUtils.readObjectFromFile(context, draftKey);
        if (model != null) {
            etTitle.setText(model.getTitle());
            etContent.setText(model.getContent());

            if (!TextUtils.isEmpty(model.getImages())) {
                // Images are stored as one comma-joined string by onKeepConfirmed, so "/a.jpg,
                // /b.jpg" splits and trims into two paths.
                List<String> paths = Arrays.stream(model.getImages().split(",")).map(String::trim)
                        .collect(Collectors.toList());
                imagePaths.addAll(paths);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is shown even when the form is empty; it receives whether there is anything
        // worth keeping.
        final boolean isEmpty = TextUtils.isEmpty(etTitle.getText()) &&
                TextUtils.isEmpty(etContent.getText()) &&
                imagePaths.isEmpty();

        DialogFragmentSavePost.newInstance(!isEmpty).show(getSupportFragmentManager(), null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAddImage(int position) {
        // The add slot sits one past the last image, so a position equal to the list size means
        // "add"; any smaller position opens the viewer at that image.
        if (position == imagePaths.size()) {

            // requestEachCombined emits one Permission for the three, so the picker opens once.
            rxPermissions.requestEachCombined(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(this::handlePermissionResult);
        } else {
            PicInfoListView.switchView(context, position, imagePaths);
        }
    }

    @Override
    public void onItemClick(View v, int position, String s) {
        switch (v.getId()) {
            case R.id.iv_del:
                // The position comes from the adapter, so it indexes the same shared list.
                imagePaths.remove(position);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showPublishHint(String msg) {
        // Both failure callbacks first end the loading state started in onPublishConfirmed.
        hideLoading();
        ToastUtils.showToastById(R.string.failed_to_upload_picture);
    }

    @Override
    public void showPublishWarning(String msg) {
        hideLoading();
        ToastUtils.showToastById(R.string.publish_failed);
    }

    @Override
    public void onImagesUploaded(String msg) {
        // An empty upload result counts as a failed upload; otherwise the returned string is
        // passed as the images argument of publishPost.
        if (TextUtils.isEmpty(msg)) {
            hideLoading();
            ToastUtils.showToastById(R.string.failed_to_upload_picture);
        } else {
            presenter.publishPost(etTitle.getText().toString(), etContent.getText().toString(), msg);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_publish})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                final boolean isEmpty = TextUtils.isEmpty(etTitle.getText()) &&
                        TextUtils.isEmpty(etContent.getText()) &&
                        imagePaths.isEmpty();

                DialogFragmentSavePost.newInstance(!isEmpty).show(getSupportFragmentManager(), null);
                break;
            case R.id.btn_publish:
                int res;
                // The title is checked before the content, so a form missing both asks for the
                // title first; images are optional.
                if (TextUtils.isEmpty(etTitle.getText())) {
                    res = R.string.please_input_post_title;
                } else if (TextUtils.isEmpty(etContent.getText())) {
                    res = R.string.please_input_post_content;
                } else {
                    // Nothing is sent yet; the dialog calls back onPublishConfirmed if the user
                    // agrees.
                    DialogFragmentPubPost.newInstance().show(getSupportFragmentManager(), null);
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(btnPublish.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return;
                }

                ToastUtils.showToastById(res);
                break;
        }
    }

    @Override
    public void onPublishConfirmed() {
        // Loading stays visible across the upload and the publish, and is hidden in
        // onPublishSuccess or either failure callback.
        showLoading();

        // With images, publishing waits for onImagesUploaded; without images, it publishes at once
        // with null for the images.
        if (!imagePaths.isEmpty()) {
            presenter.uploadImages(imagePaths);
        } else {
            presenter.publishPost(etTitle.getText().toString(), etContent.getText().toString(), null);
        }
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToastById(R.string.publish_successful);
        // The draft is deleted so that onCreate does not restore an already published post.
        FileUtils.deleteFile(context, draftKey);
        // The compressed copies are no longer needed once published
        String imagePath = Environment.getExternalStorageDirectory() + "/FSC/image/";
        File imagePathFile = new File(imagePath);
        if (imagePathFile.isDirectory()) {
            File[] files = imagePathFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        finish();
    }

    @Override
    public void onNotKeepConfirmed() {
        final boolean isEmpty = TextUtils.isEmpty(etTitle.getText()) &&
                TextUtils.isEmpty(etContent.getText()) &&
                imagePaths.isEmpty();

        // This only acts when there is something to discard; with an empty form, the activity
        // stays open.
        if (!isEmpty) {
            FileUtils.deleteFile(context, draftKey);
            finish();
        }
    }

    @Override
    public void onKeepConfirmed() {
        final boolean isEmpty = TextUtils.isEmpty(etTitle.getText()) &&
                TextUtils.isEmpty(etContent.getText()) &&
                imagePaths.isEmpty();

        // An empty form writes no draft, but the activity finishes either way.
        if (!isEmpty) {
            PostModel model = new PostModel();
            model.setTitle(etTitle.getText().toString());
            model.setContent(etContent.getText().toString());
            // Two paths become "/a.jpg,/b.jpg", the format onCreate splits back apart.
            model.setImages(String.join(",", imagePaths));
            FileUtils.writeObjectToFile(context, draftKey, model);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code handed to MatisseUtil.openPickerFromActivity in handlePermissionResult;
        // other requests and cancelled picks are ignored.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // Luban compresses each picked image into getImageDir and reports every output file
            // separately through the listener.
            Luban.Builder builder = Luban.with(this);
            builder.load(Matisse.obtainResult(data));
            // Files below this size threshold are left uncompressed by Luban.
            builder.ignoreBy(100);
            builder.setTargetDir(getImageDir());
            // Paths that fail this filter, such as GIFs, are not compressed, so their animation is
            // kept.
            builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // Each file is appended as it finishes, so several images can arrive in
                    // separate callbacks; an image that fails in onError is not added.
                    imagePaths.add(file.getAbsolutePath());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            builder.launch();
        }
    }

    /**
     * Creates the target folder if needed; the mkdirs result is not checked. onPublishSuccess
     * empties this same folder.
     */
    private String getImageDir() {
        String dir = Environment.getExternalStorageDirectory() + "/FSC/image/";
        new File(dir).mkdirs();
        return dir;
    }

    @Override
    protected PublishPostPresenter createPresenter() {
        return new PublishPostPresenter(this);
    }

    private void handlePermissionResult(Permission permission) {
        if (permission.granted) {
            // This is the number of free slots; with one image already added, the picker allows
            // three more.
            int count = 4 - imagePaths.size();
            if (count == 0) {
                ToastUtils.showToastById(R.string.up_4_pictures_uploaded);
            } else {
                MatisseUtil.openPickerFromActivity(this, count, 11);
            }
        } else if (!permission.shouldShowRequestPermissionRationale) {
            onPermissionDenied();
        }
    }
}
