package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.view.FeedbackView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 反馈
 */

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    /**
     * 提交反馈
     * @param content 反馈描述
     * @param images 反馈图片
     * @param phoneNumber 联系方式
     * @param wxNumber 微信号
     */
    public void submitFeedback(String content, String images, String phoneNumber, String wxNumber) {
        // images is one string passed as given; this method does not build it from uploadImages
        // results. The screen's onFeedbackSubmitted shows the success toast and showFeedbackError
        // the failure one.
        subscribe(apiService.addFeedback(content, images, phoneNumber, wxNumber), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String s) {
                view.onFeedbackSubmitted(s);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====FeedbackP======", "feedback onError: " + message);
                view.showFeedbackError(message);
            }
        });
    }

    /**
     * 反馈上传图片
     * @param imgFiles 图片
     */
    public void uploadImages(List<String> imgFiles) {
        List<MultipartBody.Part> filePaths = new ArrayList<>();
        // Adds one part per path, all under the form field "files", in list order. An empty list
        // still calls uploadFiles, with no parts.
        for (String imgFile : imgFiles) {
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("image/*"), new File(imgFile));
            // Each filename is the text after the last '/', so "/img/a.jpg" becomes "a.jpg". Two
            // paths ending in the same name give parts with equal filenames.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files",
                    imgFile.substring(imgFile.lastIndexOf("/") + 1), requestBody);
            filePaths.add(part);
        }

        subscribe(apiService.uploadFiles(filePaths), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onImagesUploaded(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====FeedbackP======", "uploadFile onError: " + message);
                view.showFeedbackWarning(message);
            }
        });
    }
}
