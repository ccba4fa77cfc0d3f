/*
 * Shows one announcement with its text, an image carousel and, for sign-up notices, a sign-up
 * button. onCreate reads the announcement id from the intent and requests the detail, which
 * showAnnounceDetail lays out. A successful sign-up reloads the detail and opens the sign-up
 * dialog. Tapping an image opens a viewer over full URLs built from the comma-separated image
 * list.
 */
package com.galvovex.game.ui.annunciate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.adapter.BannerPagerAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.dialog.DialogFragmentSign;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.EventSignModel;
import com.galvovex.game.model.ViewPagerModel;
import com.galvovex.game.presenter.AnnounceDetailPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.AnnounceDetailView;
import com.galvovex.game.widget.PicInfoListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class AnnounceDetailActivity extends BaseActivity<AnnounceDetailPresenter> implements AnnounceDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.image_pager)
    Banner imagePager;
    /**
     * Backs the carousel and its indicator; it is refilled on each detail load and read by
     * onPageSelected for the page count.
     */
    private List<ViewPagerModel> bannerItems = new ArrayList<>();
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    //公告编号
    private int announceId;

    private void onBackClicked(View view) {
        finish();
    }

    private void onSignClicked(View view) {
        // Without a login token the user gets a login prompt anchored to the root layout instead
        // of a sign-up request.
        if (Utils.isTokenEmpty(context)) {
            ToastUtils.showLoginSnackbar(context, layoutRoot);
        } else {
            presenter.signEvent(announceId);
        }
    }

    private void onBannerImageClicked(String[] pic, Object object, int position) {
        List<String> list = new ArrayList<>();
        for (String url : pic) {
            // The service base URL and "/admin" are put in front of each path, so "/a.png" becomes
            // the base URL followed by "/admin/a.png"; the object argument is ignored.
            list.add(RetrofitHelper.baseUrl() + "/admin" + url);
        }
        PicInfoListView.switchView(context, position, list);
    }

    @Override
    public void showDetailError(String msg) {
        // The message is not shown; the user sees the fixed sign-up failure text.
        ToastUtils.showToastById(R.string.sign_fail);
    }

    @Override
    public void showEventSign(EventSignModel model) {

        // If the reloaded announcement reports isSign, showAnnounceDetail turns the button into
        // its disabled, registered state.
        presenter.getDetail(announceId);
        DialogFragmentSign.newInstance(model)
                .show(getSupportFragmentManager(), "SIGN");
    }

    @Override
    public void showDetailToast(String msg) {
        // The message is only logged; nothing is shown to the user.
        Log.e("AnnDetailActivity", "onGetDetailError: " + msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annunciate_detail;
    }

    @Override
    public void showAnnounceDetail(AnnounceModel announceModel) {
        tvMainTitle.setText(announceModel.getTitle());
        tvContent.setText(announceModel.getContent());
        //报名类公告
        if ("1".equals(announceModel.getStatus())) {
            // The button is made visible only for status "1"; for any other status its visibility
            // is left unchanged. A user who has already signed up gets a disabled button.
            btnSign.setVisibility(View.VISIBLE);
            if (announceModel.isSign()) {
                btnSign.setText(context.getString(R.string.registered));
                btnSign.setEnabled(false);
            } else {
                btnSign.setText(context.getString(R.string.sign_up));
                btnSign.setEnabled(true);
            }
        }

        String images = announceModel.getImages();
        // TextUtils.isEmpty treats null and "" alike, and either one hides the carousel and its
        // indicator.
        if (TextUtils.isEmpty(images)) {
            imagePager.setVisibility(View.GONE);
            tvIndicator.setVisibility(View.GONE);
        } else {
            imagePager.setVisibility(View.VISIBLE);
            tvIndicator.setVisibility(View.VISIBLE);
            // Splitting "a.png,b.png" on commas gives two pages, so the indicator starts at "1/2".
            String[] pic = images.split(",");
            // The list is cleared first so that a reload after sign-up does not append the same
            // images again.
            bannerItems.clear();
            for (String url : pic) {
                bannerItems.add(new ViewPagerModel(0, url));
            }
            tvIndicator.setText("1/" + bannerItems.size());
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(bannerItems);
            // The lambda keeps the pic array from this load, so clicks build URLs from the same
            // list that the adapter shows.
            bannerPagerAdapter.setOnBannerListener((object, position) -> onBannerImageClicked(pic, object, position));
            imagePager.setAdapter(bannerPagerAdapter);
        }

    }

    @Override
    protected AnnounceDetailPresenter createPresenter() {
        return new AnnounceDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.game_notice);
        ivBack.setOnClickListener(view -> onBackClicked(view));

        imagePager.addOnPageChangeListener(new OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so page 0 of 3 reads "1/3".
                tvIndicator.setText(position + 1 + "/" + bannerItems.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Intent intent = getIntent();
        // Without an intent, id 0 is requested and announceId stays 0, the same as when the extra
        // is missing.
        if (intent != null) {
            announceId = intent.getIntExtra("KEY_ANNOUNCE_ID", 0);
            presenter.getDetail(announceId);
        }else {
            presenter.getDetail(0);
        }

        btnSign.setOnClickListener(view -> onSignClicked(view));
    }

    @Override
    protected void onDestroy() {
        imagePager.destroy();
        super.onDestroy();
    }
}
