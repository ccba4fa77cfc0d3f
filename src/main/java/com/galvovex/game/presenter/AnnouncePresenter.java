/*
 * Feeds the announcement screen with four independent requests: the unread message count, the
 * banners for a placement key, the full announcement list and one page of posts. Each subscribes a
 * BaseObserver on the inherited apiService and passes the successful result straight to one
 * AnnounceView callback. Every failure here is only logged, so on error the view keeps whatever it
 * last showed.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.BannerModel;
import com.galvovex.game.model.MessageNumModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.view.AnnounceView;

import java.util.List;

/**
 *    公告
 */
public class AnnouncePresenter extends BasePresenter<AnnounceView> {

    public AnnouncePresenter(AnnounceView view) {
        super(view);
    }

    /**
     * 获取未读的消息数
     */
    public void getUnreadNum() {
        subscribe(apiService.getUnreadMessageCount(), new BaseObserver<MessageNumModel>(view) {
            @Override
            public void onSuccess(MessageNumModel data) {
                view.showMessageNum(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "getUnreadNum onError: "+message);
            }
        });

    }

    /**
     * 根据可投放位置获取banner
     * @param key 投放位置
     */
    public void getBanners(String key) {
        // key selects the placement whose banners come back, and the list goes to showBanners as
        // received.
        subscribe(apiService.getBanners(key), new BaseObserver<List<BannerModel>>(view) {
            @Override
            public void onSuccess(List<BannerModel> data) {
                view.showBanners(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "onError: "+message);
            }
        });
    }

    /**
     * 获取公告列表
     */
    public void getAll(){
        subscribe(apiService.getAllAnnounces(), new BaseObserver<List<AnnounceModel>>(view) {
            @Override
            public void onSuccess(List<AnnounceModel> data) {
                view.showAnnounceList(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AnnP======", "getAll onError: "+message);
            }
        });
    }

    /**
     * 获取动态列表
     * @param title 查询内容
     * @param type 分类
     * @param pageSize 每页个数
     * @param pageNum 页码
     */
    public void getPosts(String title,int type,int pageSize,int pageNum){
        // title, type, page size and page number are forwarded as given, so the server decides
        // paging and what an empty title matches. The class declares no fields, so each returned
        // page goes straight to showPostList, and combining pages is up to the view.
        subscribe(apiService.getPostsByType(title,type,pageSize,pageNum), new BaseObserver<List<PostModel>>(view) {
            @Override
            public void onSuccess(List<PostModel> data) {
                view.showPostList(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomePostP======", "onError: "+message);
            }
        });
    }
}
