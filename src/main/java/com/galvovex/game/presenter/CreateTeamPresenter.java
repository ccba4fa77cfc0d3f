/*
 * Creates or edits a team and uploads its logo image. createTeam and updateTeam send the name and
 * logo string and pass the returned TeamModel to the view, or null when the request fails, so the
 * view must treat null as failure. uploadFile sends one local image as a multipart request and
 * reports the server's reply string, or null on failure, through onLogoUploaded.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.view.CreateTeamView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建组织
 */

public class CreateTeamPresenter extends BasePresenter<CreateTeamView> {

    public CreateTeamPresenter(CreateTeamView view) {
        super(view);
    }

    /**
     * 创建团队
     * @param teamName 团队名称
     * @param teamLogo 团队logo
     */
    public void createTeam(String teamName, String teamLogo) {
        subscribe(apiService.createTeam(teamName, teamLogo), new BaseObserver<TeamModel>(view) {
            @Override
            public void onSuccess(TeamModel data) {
                view.showTeamCreated(data);
            }

            @Override
            public void onError(int code, String message) {
                // Failure is signalled only by the null model. The code and message are dropped
                // and not logged.
                view.showTeamCreated(null);
            }
        });
    }

    /**
     * 更新团队信息
     * @param teamId 团队id
     * @param teamName 团队名称
     * @param teamLogo 团队logo
     */
    public void updateTeam(long teamId,String teamName,String teamLogo){
        subscribe(apiService.updateTeam(teamId,teamName,teamLogo), new BaseObserver<TeamModel>(view) {
            @Override
            public void onSuccess(TeamModel data) {
                view.showTeamUpdated(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showTeamUpdated(null);
            }
        });
    }

    /**
     * 上传图片
     * @param file 文件路径
     */
    public void uploadFile(String file){
        List<MultipartBody.Part> filePaths = new ArrayList<>();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/*"), new File(file));
        // The uploaded file name is everything after the last slash: for /x/y/logo.png that is
        // logo.png. A path with no slash gives lastIndexOf -1, so the whole string is used.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files",
                file.substring(file.lastIndexOf("/") + 1), requestBody);
        filePaths.add(part);
        subscribe(apiService.uploadFiles(filePaths), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onLogoUploaded(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====PublishPostP======", "uploadFiles onError: "+message);
                view.onLogoUploaded(null);
            }
        });
    }

}
