/*
 * Callbacks for the announcement home screen. Each delivers one part of the page: the message
 * count, banners, announcements or posts.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.BannerModel;
import com.galvovex.game.model.MessageNumModel;
import com.galvovex.game.model.PostModel;

import java.util.List;

public interface AnnounceView extends BaseView {
    void showMessageNum(MessageNumModel msgNum);
    void showBanners(List<BannerModel> list);
    void showAnnounceList(List<AnnounceModel> list);
    void showPostList(List<PostModel> list);
}
