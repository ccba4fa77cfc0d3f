/*
 * Runs the post board: a banner strip, a searchable and paged post list filtered by category, an
 * unread message badge, and buttons to publish a post or open one's posts or messages. pageNum,
 * category and the search text are shared state: every load passes all three to
 * presenter.getPosts, and showPostList uses pageNum to decide whether the result replaces the list
 * or is appended. Refresh, search, tab clicks and onResume reset pageNum to 1, while load-more
 * increments it. Views are bound in onViewCreated and released in onDestroyView.
 */
package com.galvovex.game.ui.annunciate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.adapter.BannerPagerAdapter;
import com.galvovex.game.adapter.PostAdapter;
import com.galvovex.game.base.BaseFragment;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.BannerModel;
import com.galvovex.game.model.MessageNumModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.model.ViewPagerModel;
import com.galvovex.game.presenter.AnnouncePresenter;
import com.galvovex.game.ui.my.MyMessageActivity;
import com.galvovex.game.ui.my.MyPostActivity;
import com.galvovex.game.ui.post.PublishPostActivity;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.AnnounceView;
import com.galvovex.game.widget.NumIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

// 公告板
public class AnnounceFragment extends BaseFragment<AnnouncePresenter> implements AnnounceView {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ib_push_post)
    ImageButton ibPushPost;
    @BindView(R.id.ib_post_mgt)
    ImageButton ibPostMgt;
    @BindView(R.id.ib_msg_mgt)
    ImageButton ibMsgMgt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_root)
    ConstraintLayout layoutRoot;
    @BindView(R.id.iv_announce)
    ImageView ivAnnounce;
    @BindView(R.id.iv_event)
    ImageView ivEvent;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private Unbinder unbinder;

    private PostAdapter postAdapter;
    /**
     * The same list object is given to the adapter, so showPostList changes it in place and then
     * notifies the adapter.
     */
    private List<PostModel> posts;

    //分页起始页
    private int pageNum = 1;
    //category
    private int category = 0;

    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts over at page 1, so showPostList replaces the list instead of appending
        // to it.
        pageNum = 1;
        presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page after the last one requested: after page 1 this asks for page 2, whose
        // rows showPostList appends.
        pageNum++;
        presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query, which hides the keyboard and reloads
        // from page 1; returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(ivSearch);
            pageNum = 1;
            presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
        }
        return false;
    }

    @Override
    public void showMessageNum(MessageNumModel msgNum) {
        // A null model or a zero count hides the badge.
        if (msgNum != null && msgNum.getUnreadNum() != 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            int num = msgNum.getUnreadNum();
            // Counts of 100 or more are capped, so 150 shows "99+" while 42 shows "42".
            if (num >= 100)
                tvMessageNum.setText("99+");
            else
                tvMessageNum.setText(String.valueOf(num));
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnnounceList(List<AnnounceModel> list) {

    }

    @Override
    public void showBanners(List<BannerModel> list) {
        // Each banner becomes a page holding only its image URL; the items and the adapter are
        // rebuilt on every call.
        List<ViewPagerModel> bannerItems = new ArrayList<>();
        for (BannerModel model : list) {
            bannerItems.add(new ViewPagerModel(0, model.getImageUrl()));
        }
        banner.setAdapter(new BannerPagerAdapter(bannerItems));
    }

    @Override
    public void showPostList(List<PostModel> list) {
        // On page 1 the new rows replace the old ones; on later pages they are appended, so rows
        // from page 2 follow those from page 1.
        if (pageNum == 1){
            posts.clear();
        }
        posts.addAll(list);
        postAdapter.notifyDataSetChanged();
        // An empty page marks the end of the data and stops further load-more until a tab click
        // calls resetNoMoreData.
        if (list.isEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both spinners are stopped, whichever gesture started the load.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_annonce;
    }

    @Override
    public void onDestroyView() {
        // banner.destroy has to run before unbind, which sets the banner field to null.
        posts.clear();
        banner.destroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The unread count is fetched again on every resume, so the badge is updated whenever the
        // fragment returns to the foreground.
        presenter.getUnreadNum();
        // Reloads from page 1, with the current search text and category, each time the fragment
        // resumes, so a page already shown is not appended again.
        pageNum = 1;
        presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
    }

    @OnClick({R.id.iv_search, R.id.ib_push_post, R.id.ib_post_mgt, R.id.ib_msg_mgt, R.id.iv_announce, R.id.iv_event, R.id.iv_post})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_search:
                // Works like the keyboard search: it hides the keyboard and reloads page 1 with
                // the current text.
                hideSoftInput(ivSearch);
                pageNum = 1;
                presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
                break;
            case R.id.ib_push_post:
                // Publishing, post management and messages each need a login token; without one a
                // login prompt is shown on the root layout.
                if (Utils.isTokenEmpty(activity)) {
                    ToastUtils.showLoginSnackbar(activity, layoutRoot);
                } else {
                    activity.startActivity(new Intent(activity, PublishPostActivity.class));
                }
                break;
            case R.id.ib_post_mgt:
                if (Utils.isTokenEmpty(activity)) {
                    ToastUtils.showLoginSnackbar(activity, layoutRoot);
                } else {
                    intent = new Intent(activity, MyPostActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ib_msg_mgt:
                if (Utils.isTokenEmpty(activity)) {
                    ToastUtils.showLoginSnackbar(activity, layoutRoot);
                } else {
                    intent = new Intent(activity, MyMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_announce:
                // Each tab sets the category (1, 2 or 9) that every later load sends, restarts at
                // page 1, marks only its own icon as selected, and clears any no-more-data state
                // left by an earlier empty page before reloading.
                category = 1;
                pageNum = 1;
                ivAnnounce.setSelected(true);
                ivEvent.setSelected(false);
                ivPost.setSelected(false);
                smartRefreshLayout.resetNoMoreData();
                presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
                break;
            case R.id.iv_event:
                category = 2;
                pageNum = 1;
                ivAnnounce.setSelected(false);
                ivEvent.setSelected(true);
                ivPost.setSelected(false);
                smartRefreshLayout.resetNoMoreData();
                presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
                break;
            case R.id.iv_post:
                category = 9;
                pageNum = 1;
                ivAnnounce.setSelected(false);
                ivEvent.setSelected(false);
                ivPost.setSelected(true);
                smartRefreshLayout.resetNoMoreData();
                presenter.getPosts(etSearch.getText().toString(), category,10, pageNum);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        banner.setPageTransformer(new DepthPageTransformer());
        banner.setIndicator(new NumIndicator(activity));
        banner.setIndicatorGravity(2);

        // The list is created here, before any load can reach showPostList, and cast because the
        // adapter takes an ArrayList.
        posts = new ArrayList<>();
        postAdapter=new PostAdapter(activity, (ArrayList<PostModel>) posts);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter( postAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // Banners load once per view creation, while posts and the unread count reload on every
        // resume.
        presenter.getBanners("2");
    }

    @Override
    protected AnnouncePresenter createPresenter() {
        return new AnnouncePresenter(this);
    }
}
