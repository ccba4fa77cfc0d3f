/*
 * Lists posts fetched through the presenter's getMyPost in a swipeable list where each row reveals
 * a red delete button, and opens the publish screen from the title bar. Data flows from
 * MyPostPresenter into showPosts, which refills the list shared with the adapter, and the list is
 * fetched again on every onResume. A delete action opens DialogFragmentDelPost with the row
 * position. Its callback onDeletePost shows loading and asks the presenter to delete, and
 * onPostDeleted hides loading and fetches again.
 */
package com.galvovex.game.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.MyPostAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.dialog.DialogFragmentDelPost;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.presenter.MyPostPresenter;
import com.galvovex.game.ui.post.PublishPostActivity;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.MyPostView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
public class MyPostActivity extends BaseActivity<MyPostPresenter> implements MyPostView, DialogFragmentDelPost.DialogFragmentDelPostListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivPublish;
    @BindView(R.id.post_recycler)
    SwipeRecyclerView postRecycler;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in onCreate; showPosts assumes it already exists.
     */
    private MyPostAdapter postAdapter;
    /**
     * The one list instance given to the adapter; it is refilled in place and never replaced, and
     * onDeletePost indexes into it.
     */
    private List<PostModel> postList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    protected MyPostPresenter createPresenter() {
        return new MyPostPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.post_mgt);
        // The shared right-hand title-bar icon is made visible here and used as the publish
        // button.
        ivPublish.setVisibility(View.VISIBLE);
        ivPublish.setImageResource(R.drawable.ic_post_publish);

        postRecycler.setLayoutManager(new LinearLayoutManager(context));
        postRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The menu creator and click listener are fields initialised with the object; they are
        // only attached here.
        postRecycler.setSwipeMenuCreator(swipeMenuCreator);
        postRecycler.setOnItemMenuClickListener(itemMenuClickListener);
        postAdapter = new MyPostAdapter(this, postList);
        postRecycler.setAdapter(postAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the list on first display and again
        // whenever the user comes back, e.g. after publishing in PublishPostActivity.
        presenter.getMyPost();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the publish screen; a new post shows up when this activity resumes and fetches
            // again.
            case R.id.iv_right:
                Intent intent = new Intent(this, PublishPostActivity.class);
                startActivity(intent);
                break;
        }
    }

    //创建删除菜单
    SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Builds one delete item per row on the right side, full row height and 60 dp wide,
        // converted to pixels for the screen density.
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setWidth(Utils.dpToPx(context, 60));
        deleteItem.setText(R.string.delete);
        deleteItem.setTextColor(getResources().getColor(R.color.white));
        deleteItem.setBackgroundColor(Color.RED);
        rightMenu.addMenuItem(deleteItem);
    };

    //删除菜单点击事件
    OnItemMenuClickListener itemMenuClickListener = (menuBridge, adapterPosition) -> {
        // The menu is closed before the dialog appears, so the row slides back whether or not the
        // deletion is confirmed.
        menuBridge.closeMenu();
        showDeleteDialog(menuBridge, adapterPosition);
    };

    private void showDeleteDialog(SwipeMenuBridge menuBridge, int adapterPosition) {
        // showNow adds the dialog at once rather than on a later frame; the dialog is created with
        // the row's adapter position.
        DialogFragmentDelPost.newInstance(adapterPosition).showNow(getSupportFragmentManager(), null);
    }

    @Override
    public void showPosts(List<PostModel> postList) {
        // A null result is treated as no posts: the list ends empty and the empty-state image and
        // text are shown.
        this.postList.clear();
        if (postList != null)
            this.postList.addAll(postList);

        postAdapter.notifyDataSetChanged();
        // Empty-state views follow the list after every refresh, e.g. deleting the last post
        // leaves zero rows and shows them.
        if (this.postList.isEmpty()) {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostDeleted() {
        // Pairs with showLoading in onDeletePost; the fetch that follows drops the deleted row
        // from the list.
        hideLoading();
        presenter.getMyPost();
    }

    @Override
    public void onDeletePost(int index) {
        showLoading();
        // index must be a valid position in postList; the presenter receives the post's id, not
        // its position.
        presenter.deletePost(postList.get(index).getId());
    }
}
