/*
 * Shows a tabbed message screen with one page per entry of the msg_type string array, each page a
 * MessageFragment told its type through its arguments. onCreate binds the views and sets the title
 * and back button. It then builds the fragments in array order, hands titles and fragments
 * together to the pager adapter, and links the tab strip to the pager.
 */
package com.galvovex.game.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.adapter.MessagePagerAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.presenter.MyMessagePresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MyMessageActivity extends BaseActivity<MyMessagePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_tab)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected MyMessagePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.msg_mgt);
        ivBack.setOnClickListener(this::goBack);

        // Each string here serves twice, as a tab title and as the "message_type" argument of the
        // matching page, so reordering the array reorders both together.
        String[] titles = getResources().getStringArray(R.array.msg_type);

        //初始化fragment列表
        List<Fragment> fragments = new ArrayList<>();
        for (String type : titles) {
            MessageFragment fragment = new MessageFragment();
            Bundle args = new Bundle();
            args.putString("message_type", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        // Titles and fragments share indices, so tab i labels page i; with three types, titles[1]
        // names fragments.get(1).
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager(), 0, titles, fragments));
        // Links tabs and pager so the tabs take their labels from the adapter's page titles and
        // selecting a tab switches the page.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Back-button handler attached by method reference; finishing returns to whichever screen
     * opened this one.
     */
    private void goBack(View v) {
        finish();
    }
}
