/*
 * Shows the home screen: the user's profile, team, rank, level icon and a paged list of sports
 * records, filled by HomePresenter through the HomeView callbacks. onViewCreated binds views and
 * sets up the list, refresh listeners, a login-success receiver and a one-shot location client. It
 * then either schedules the login screen when no token is stored or asks the presenter to refresh
 * the token, and in both cases it checks for an upgrade. Refresh and load-more move the shared
 * page counter, which showMySports reads to decide whether to clear the list. A login reloads data
 * and starts a location fix, and the fix is uploaded with device details.
 */
package com.galvovex.game.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.adapter.MyRankAdapter;
import com.galvovex.game.base.BaseFragment;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.model.VersionModel;
import com.galvovex.game.model.event.ScanEvent;
import com.galvovex.game.presenter.HomePresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.ui.my.LoginActivity;
import com.galvovex.game.ui.my.MyCenterActivity;
import com.galvovex.game.ui.team.MyNoTeamActivity;
import com.galvovex.game.ui.team.MyTeamActivity;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.PackageUtils;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.HomeView;
import com.galvovex.game.widget.GridSpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView,
    OnRefreshListener, OnLoadMoreListener, AMapLocationListener {
  @BindView(R.id.iv_level) ImageView ivLevel;
  @BindView(R.id.iv_head) ImageView ivHead;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_team_name) TextView tvTeamName;
  @BindView(R.id.tv_personal_rank) TextView tvPersonalRank;
  @BindView(R.id.iv_team_head) ImageView ivTeamHead;
  @BindView(R.id.tv_win_rate) TextView tvWinRate;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
  private Unbinder unbinder;
  /**
   * Page of sports records, starting at 1; onRefresh resets it and onLoadMore increments it before
   * each request of 10 records, and showMySports clears the list only while it is 1.
   */
  private int page = 1;
  private Handler handler;
  private List<MySportsModel.RecordListBean> recordList;
  private MyRankAdapter rankAdapter;
  /**
   * Team id from the last user-info response; it stays null until that arrives, and null or 0
   * sends the team click to the no-team screen.
   */
  private Long teamId;
  /**
   * Set only when an upgrade is offered, and kept so onDestroyView can release it.
   */
  private DownloadManager downloadManager;
  private AMapLocationClient locationClient;

  // 广播相关
  private LocalBroadcastManager localBroadcastManager;
  /**
   * Registered in onViewCreated and unregistered in onDestroyView; on the login-success action it
   * starts an automatic refresh, which reaches onRefresh and reloads page 1 and user info, and it
   * starts a location fix.
   */
  private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if ("ACTION_LOGIN_SUCCESS".equals(intent.getAction())) {
        refreshLayout.autoRefresh();
        // 定位
        locationClient.startLocation();
      }
    }
  };

  /**
   * 登录过期，跳转到登录页面
   */
  private void navigateToLoginOnExpired() {
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("isLogin", true);
    startActivity(intent);
  }

  /**
   * 需要登录，跳转到登录页面
   */
  private void navigateToLogin() {
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("isLogin", true);
    startActivity(intent);
  }

  /**
   * Stores each login field in shared preferences, then requests records and user info and starts
   * a location fix; a null model does nothing. The page is not reset here, so when it is above 1
   * the records that come back are appended rather than replacing the list.
   */
  @Override
  public void showLoginInfo(LoginModel model) {
    if (model == null) return;
    SharedPreferenceHelper.setUserId(activity, model.getId());
    SharedPreferenceHelper.setNickName(activity, model.getNickName());
    SharedPreferenceHelper.setLoginToken(activity, model.getAccessToken());
    SharedPreferenceHelper.setHeadImageUrl(activity, model.getHeadimgurl());
    SharedPreferenceHelper.setOpenId(activity, model.getOpenid());
    SharedPreferenceHelper.setPhoneNum(activity, model.getPhonenumber());
    // 重新请求运动数据
    presenter.getMySports(page, 10);
    // 重新请求用户信息
    presenter.getMyInfo();
    // 开始定位
    locationClient.startLocation();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override protected HomePresenter createPresenter() {
    return new HomePresenter(this);
  }

  /**
   * Both layouts are bound to this method; the personal layout always opens the profile screen,
   * while the team layout picks its screen from teamId.
   */
  @OnClick({R.id.layout_personal, R.id.layout_team}) public void onViewClick(View view) {
    Intent intent = null;
    switch (view.getId()) {
      case R.id.layout_personal:
        // 个人中心
        activity.startActivity(new Intent(activity, MyCenterActivity.class));
        break;
      case R.id.layout_team:
        // 我的战队
        if (teamId == null || teamId == 0) {
          // No team, or user info not loaded yet: the no-team screen gets the stored user level,
          // with "D" when none is stored.
          intent = MyNoTeamActivity.newIntent(activity,
              SharedPreferenceHelper.getUserLevel(activity, "D"));
        } else {
          intent = MyTeamActivity.createIntent(activity, teamId);
        }
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Views must be bound before the list and texts are set up, and the receiver and location client
   * must exist before a login broadcast or showLoginInfo calls startLocation.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 绑定butterknife
    unbinder = ButterKnife.bind(this, view);

    // Handler on the main looper, so the delayed login navigations run on the UI thread.
    handler = new Handler(Looper.getMainLooper());
    // 设置运动数据
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.addItemDecoration(
        new GridSpaceItemDecoration(activity, 5, LinearLayoutManager.VERTICAL));
    recyclerView.setNestedScrollingEnabled(false);
    // The adapter holds this same list object, so showMySports changes it in place and only
    // notifies; assigning a new list to this field would leave the adapter showing the old one.
    recordList = new ArrayList<>();
    rankAdapter = new MyRankAdapter(recordList);
    recyclerView.setAdapter(rankAdapter);
    // 设置刷新相关
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    // Placeholder "-" until showMySports or showHomeError sets the win rate.
    tvWinRate.setText(getString(R.string.win_rate, "-"));
    // 个人排名
    tvPersonalRank.setText(getString(R.string.personal_rank, "-"));
    // 组队信息处理
    tvTeamName.setText(R.string.nothing);

    // 注册广播
    IntentFilter filter = new IntentFilter();
    filter.addAction("ACTION_LOGIN_SUCCESS");
    localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
    // Paired with unregisterReceiver in onDestroyView, so each view registers the receiver once.
    localBroadcastManager.registerReceiver(loginReceiver, filter);

    // 初始化定位
    // Made once: the client lives as long as the fragment, so a recreated view keeps it.
    if (locationClient == null) {
      locationClient = new AMapLocationClient(activity.getApplicationContext());
    }
    //设置定位监听
    AMapLocationClientOption option = new AMapLocationClientOption();
    // The fragment is the listener, so each fix arrives in onLocationChanged.
    locationClient.setLocationListener(this);
    //设置为高精度定位模式
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    //如果只是要获取一次定位结果。
    option.setOnceLocation(true);
    // In once mode each startLocation call yields a single result, so a fix is taken only when a
    // login occurs, not continuously.
    locationClient.setLocationOption(option);

    // 判断是否需要登录
    if (TextUtils.isEmpty(SharedPreferenceHelper.getLoginToken(activity, ""))) {
      // With no stored token no data is requested here; the login screen opens after 1000 ms, and
      // a later login reloads data through the receiver or showLoginInfo.
      handler.postDelayed(() -> navigateToLogin(), 1000L);
    } else {
      //  刷新token
      presenter.refreshToken();
    }
    // 检查版本更新
    presenter.checkUpgrade(PackageUtils.getVersionName(activity));
  }

  /**
   * Pull-to-refresh goes back to page 1 and reloads records and user info; the response callbacks
   * finish the refresh indicator.
   */
  @Override public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    presenter.getMySports(page, 10);
    presenter.getMyInfo();
  }

  /**
   * Load-more asks for the next page of 10; since page is then above 1, showMySports appends the
   * results.
   */
  @Override public void onLoadMore(RefreshLayout refreshLayout) {
    page += 1;
    presenter.getMySports(page, 10);
  }

  /**
   * Both indicators are finished before the null check, so they stop even when no model arrives.
   */
  @Override public void showUserInfo(MyInfoModel model) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    if (model == null) {
      return;
    }
    teamId = model.getTeamId();
    tvName.setText(model.getNickName());
    // With an empty URL the previously shown head image stays.
    if (!TextUtils.isEmpty(model.getHeadimgurl())) {
      GlideUtil.loadUrlResized(activity, model.getHeadimgurl(), ivHead,
          Utils.dpToPx(activity, activity.getResources().getDimension(R.dimen.home_head_width)));
    }
    // 处理组队信息
    SharedPreferenceHelper.setTeamName(activity, model.getTeamName());
    SharedPreferenceHelper.setTeamHead(activity, model.getTeamLogo());
    // Team name and logo are saved even when null; the label falls back to the nothing text only
    // for null, so an empty name shows blank.
    if (model.getTeamName() != null) {
      tvTeamName.setText(model.getTeamName());
    } else {
      tvTeamName.setText(R.string.nothing);
    }
    if (!TextUtils.isEmpty(model.getTeamLogo())) {
      // The logo is a path joined to the base URL with "/admin", e.g. "/logo.png" becomes base URL
      // + "/admin/logo.png".
      GlideUtil.loadUrlResized(activity, RetrofitHelper.baseUrl() + "/admin" + model.getTeamLogo(),
          ivTeamHead,
          Utils.dpToPx(activity, activity.getResources().getDimension(R.dimen.home_head_width)));
    }
    // 个人排名
    tvPersonalRank.setText(getString(R.string.personal_rank, String.valueOf(model.getPersonalRank())));
    // 用户等级
    SharedPreferenceHelper.setUserLevel(activity, model.getLevel());
    // The level is stored first so the no-team screen can use it. Any unknown or missing level
    // shows the D icon.
    switch (model.getLevel() != null ? model.getLevel() : "") {
      case "S":
        ivLevel.setImageResource(R.drawable.ic_level_s);
        break;
      case "A":
        ivLevel.setImageResource(R.drawable.ic_level_a);
        break;
      case "B":
        ivLevel.setImageResource(R.drawable.ic_level_b);
        break;
      case "C":
        ivLevel.setImageResource(R.drawable.ic_level_c);
        break;
      case "D":
        ivLevel.setImageResource(R.drawable.ic_level_d);
        break;
      default:
        ivLevel.setImageResource(R.drawable.ic_level_d);
        break;
    }
  }

  /**
   * Does nothing unless an upgrade is flagged; the response's force flag decides whether the
   * upgrade is forced, and download() starts the update flow.
   */
  @Override public void showVersion(VersionModel versionModel) {
    if (versionModel != null && versionModel.getIsUpgrade()) {
      UpdateConfiguration configuration = new UpdateConfiguration();
      configuration.setEnableLog(false);
      configuration.setJumpInstallPage(true);
      configuration.setShowNotification(true);
      configuration.setShowBgdToast(true);
      // 强制更新
      configuration.setForcedUpgrade(versionModel.getIsForce());

      downloadManager = DownloadManager.getInstance(activity);
      downloadManager.setApkName("game-" + versionModel.getVersionCode() + ".apk");
      downloadManager.setApkUrl(versionModel.getDownloadUrl());
      downloadManager.setSmallIcon(R.mipmap.ic_launcher);
      downloadManager.setShowNewerToast(true);
      downloadManager.setConfiguration(configuration);
      // Dots are stripped before parsing, e.g. "1.2.3" becomes 123; any other non-digit makes
      // parseInt throw NumberFormatException.
      downloadManager.setApkVersionCode(
          Integer.parseInt(versionModel.getVersionCode().replaceAll("\\.", "")));
      downloadManager.setApkVersionName(PackageUtils.getVersionName(activity));
      downloadManager.setApkSize(versionModel.getVersionCode());
      downloadManager.setApkDescription(versionModel.getFunDesc());
      downloadManager.download();
    }
  }

  /**
   * Win rate is shown with one decimal in the default locale, e.g. 62.345 becomes "62.3", or
   * "62,3" where a comma is the decimal mark.
   */
  @Override public void showMySports(MySportsModel model) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    tvWinRate.setText(getString(R.string.win_rate,
        String.format(Locale.getDefault(), "%.1f", model.getWinRate())));
    // 第一页清空数据重新加载
    if (page == 1) {
      // Page 1 replaces the list; later pages append to it.
      recordList.clear();
    }
    // A null record list keeps the current items but still notifies the adapter.
    if (model.getRecordList() != null) {
      recordList.addAll(model.getRecordList());
    }
    rankAdapter.notifyDataSetChanged();
  }

  /**
   * Status 13 shows the authorization-expired toast and opens the login screen after 1000 ms; any
   * other status shows the server's message as a toast.
   */
  @Override public void showHomeStatus(int status, String message) {
    if (status == 13) {
      ToastUtils.showToastById(R.string.authorization_expired);
      handler.postDelayed(() -> navigateToLoginOnExpired(), 1000L);
    } else {
      ToastUtils.showToastMessage(message);
    }
  }

  /**
   * Stops both indicators and resets the win rate to "-"; records already shown stay in the list.
   */
  @Override public void showHomeError(String message) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    tvWinRate.setText(getString(R.string.win_rate, "-"));
  }

  /**
   * The location client is released here rather than in onDestroyView, because it is created once
   * per fragment and not once per view.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (null != locationClient) {
      locationClient.onDestroy();
      locationClient = null;
    }
  }

  /**
   * Undoes onViewCreated: unbinds the views, unregisters the login receiver and releases any
   * upgrade download, then runs the base teardown.
   */
  @Override public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    // 注销广播
    localBroadcastManager.unregisterReceiver(loginReceiver);
    // 取消版本更新
    if (downloadManager != null) {
      downloadManager.release();
    }
    super.onDestroyView();
  }

  /**
   * A null location is ignored. On success the device maker, brand, model, OS release and app
   * version are uploaded with coordinates, coordinate type, address and an empty error text; on
   * failure the error is logged, a location-warning ScanEvent is sent, and the same device fields
   * are uploaded with null location values and the error info.
   */
  @Override public void onLocationChanged(AMapLocation aMapLocation) {
    if (aMapLocation != null) {
      if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
        //定位成功回调信息，设置相关消息
        presenter.uploadInfo(Build.MANUFACTURER, Build.BRAND,
            Build.MODEL, "Android " + Build.VERSION.RELEASE,
            PackageUtils.getVersionName(activity), aMapLocation.getLongitude(),
            aMapLocation.getLatitude(), aMapLocation.getCoordType(),
            aMapLocation.getAddress(), "");
      } else {
        Log.e("AmapError",
            "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation
                .getErrorInfo());
        //定位失败
        FounderApplication.getInstance().onEventHandle(new ScanEvent(this, ScanEvent.EVENT_TYPE_SCAN_LOCATION_WARNING));
        presenter.uploadInfo(Build.MANUFACTURER, Build.BRAND,
            Build.MODEL, "Android " + Build.VERSION.RELEASE,
            PackageUtils.getVersionName(activity), null, null, null, null,
            aMapLocation.getErrorInfo());
      }
    }
  }

  /**
   * Reapplies the stored head image and nickname on each resume, so values saved by showLoginInfo
   * appear; the name is set even when it is empty.
   */
  @Override public void onResume() {
    super.onResume();
    String headUrl = SharedPreferenceHelper.getHeadImageUrl(activity, "");
    if (!TextUtils.isEmpty(headUrl)) {
      GlideUtil.loadUrlResized(activity, headUrl, ivHead, Utils.dpToPx(activity, 42.0F));
    }
    String name = SharedPreferenceHelper.getNickName(activity, "");
    tvName.setText(name);
  }
}
