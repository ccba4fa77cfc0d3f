package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.view.PublishPostView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishPostPresenter extends BasePresenter<PublishPostView> {
    public PublishPostPresenter(PublishPostView view) {
        super(view);
    }

    /**
     * Arguments are passed as title, content, images, and this order must match addPost's
     * parameters.
     */
    public void publishPost(String title, String content, String images) {
        subscribe(apiService.addPost(title, content, images), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PublishPostP======","postNew onError: "+errorMessage);
                view.showPublishWarning(errorMessage);
            }

            @Override
            public void onSuccess(String message) {
                view.onPublishSuccess();
            }
        });
    }

    /**
     * Sends every path in one multipart request, each part named "files". An empty list still
     * calls the service, with no parts. The screen's onImagesUploaded takes the uploaded paths
     * and publishes with them; showPublishHint shows the upload-failure toast.
     */
    public void uploadImages(List<String> filePaths) {
        List<MultipartBody.Part> filesPart = new ArrayList<>();
        for (String filePath : filePaths) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), new File(filePath));
            // The part's file name is the text after the last '/': "/sdcard/a/b.jpg" gives
            // "b.jpg". A path with no '/' is used whole, because lastIndexOf returns -1.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("files",
                    filePath.substring(filePath.lastIndexOf("/") + 1), body);
            filesPart.add(filePart);
        }

        subscribe(apiService.uploadFiles(filesPart), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PublishPostP======","uploadFiles onError: "+errorMessage);
                view.showPublishHint(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                view.onImagesUploaded(s);
            }
        });
    }
}
