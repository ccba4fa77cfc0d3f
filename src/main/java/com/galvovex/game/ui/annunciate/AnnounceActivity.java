/*
 * Shows the game notice list screen: onCreate binds the views, makes the back arrow close the
 * screen, sets up a vertical list with dividers, sets the title and then asks the presenter for
 * all announcements. Of the AnnounceView callbacks, only showAnnounceList does anything here; the
 * unread count, banner and post callbacks are empty. The Unbinder returned by ButterKnife.bind is
 * kept and released in onDestroy.
 */
package com.galvovex.game.ui.annunciate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.adapter.AnnounceAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.BannerModel;
import com.galvovex.game.model.MessageNumModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.presenter.AnnouncePresenter;
import com.galvovex.game.view.AnnounceView;

import java.util.List;

// 公告界面
public class AnnounceActivity extends BaseActivity<AnnouncePresenter> implements AnnounceView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;


    /**
     * The clicked view is not used; any click just closes the screen.
     */
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void showMessageNum(MessageNumModel model) {

    }

    @Override
    public void showAnnounceList(List<AnnounceModel> list) {
        // Each call installs a new AnnounceAdapter over the given list rather than updating the
        // previous adapter, so the newest list replaces whatever was shown.
        recyclerView.setAdapter(new AnnounceAdapter(context,list));
    }

    @Override
    public void showBanners(List<BannerModel> list) {

    }

    @Override
    public void showPostList(List<PostModel> list) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annunciate;
    }

    @Override
    protected AnnouncePresenter createPresenter() {
        return new AnnouncePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the listener and list setup below, because the bound fields
        // are null until it runs.
        unbinder=ButterKnife.bind(this);
        ivBack.setOnClickListener(view -> onBackClicked(view));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        tvTitle.setText(R.string.game_notice);

        presenter.getAll();
    }

    @Override
    protected void onDestroy() {
        // unbinder is null if bind was never reached, and unbinding a second time throws, so it is
        // released here once.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
