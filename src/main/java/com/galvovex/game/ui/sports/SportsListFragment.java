/*
 * Shows a paged, searchable list of rooms under a gaming tab and a history tab, and opens a room's
 * screen when it is tapped. loadRooms asks the presenter for the current tab's page with the
 * search text, and the answer comes back through showRooms or showRoomsError. The shared page
 * counter ties these together: resume, refresh, search and tab switches reset it to 1, load-more
 * raises it, and a failed later page lowers it again. Tapping a room needs a login token and may
 * ask for the room password. A panel toggled by a button offers four new-game options.
 */
package com.galvovex.game.ui.sports;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.adapter.RoomAdapter;
import com.galvovex.game.base.BaseFragment;
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.presenter.SportsListPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.SportsListView;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.TouchOutSideLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SportsListFragment extends BaseFragment<SportsListPresenter> implements SportsListView,
    OnRefreshListener, OnLoadMoreListener, OnItemClickListener<RoomModel> {

    private static final String TAB_GAMING = "TAB_GAMING";
    private static final String TAB_HISTORY = "TAB_HISTORY";

    @BindView(R.id.layout_root)
    TouchOutSideLayout layoutRoot;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_gaming)
    TextView tvGaming;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.iv_create_sport)
    ImageView ivCreateSport;
    @BindView(R.id.layout_create)
    RelativeLayout layoutCreate;

    private AlertDialog passwordDialog;
    private List<RoomModel> roomList;
    private RoomAdapter roomAdapter;

    private String currentTab;
    /**
     * A 1-based page number sent to the presenter; showRooms replaces the list when this is 1 and
     * appends otherwise.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Returned by ButterKnife.bind and used in onDestroyView; it is null until onViewCreated runs.
     */
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports;
    }

    @Override
    protected SportsListPresenter createPresenter() {
        return new SportsListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From page 1 again, so a page already shown is not appended a second time.
        page = 1;
        // onViewCreated has already run by now, so currentTab and the search box that loadRooms
        // reads are set.
        loadRooms();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View toolbar = view.findViewById(R.id.toolbar);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(toolbar);
        bar.transparentStatusBar();
        bar.navigationBarColor(android.R.color.transparent);
        bar.init();

        // Binds before any bound field is used below; recyclerView, refreshLayout and the others
        // are null until this returns.
        unbinder = ButterKnife.bind(this, view);
        //设置列表数据
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        roomList = new ArrayList<>();
        // The cast holds because roomList was just created as an ArrayList.
        roomAdapter = new RoomAdapter(activity, (ArrayList<RoomModel>) roomList);
        roomAdapter.setItemClickListener(this);
        recyclerView.setAdapter(roomAdapter);

        currentTab = TAB_GAMING;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        tvGaming.setSelected(true);

        //创建队伍/比赛界面消失事件
        layoutRoot.setOnTouchOutsideViewListener(layoutCreate, (v, event) -> hideCreatePanel(v,event));
        // A search from the soft keyboard acts like the search button: page reset, then a reload.
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v,actionId,event));
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //软键盘搜索，关闭软键盘
            hideSoftInput(ivSearch);
            page = 1;
            loadRooms();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void hideCreatePanel(View v, MotionEvent event) {
        // Keeps the create button's selected state in line with the now hidden panel, matching the
        // toggle in onViewClick.
        ivCreateSport.setSelected(false);
        v.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh drops any search text, so the reload from page 1 carries no leftover
        // query.
        etSearch.setText("");
        page = 1;
        loadRooms();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pages 1 and 2 shown, page becomes 3 and only that page is requested;
        // showRooms then appends it.
        page ++;
        loadRooms();
    }

    private void loadRooms() {
        if (TAB_GAMING.equals(currentTab)) {
            presenter.searchRoom(etSearch.getText().toString(), pageSize, page);
        } else if (TAB_HISTORY.equals(currentTab)) {
            presenter.historyRoom(etSearch.getText().toString(), pageSize, page);
        }
    }

    @Override
    public void showRooms(List<RoomModel> rooms) {
        // Both finish calls are made whichever gesture started the load, so neither indicator
        // keeps running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 means a fresh load, so old rows are dropped first; a refresh that returns 15
        // rooms leaves exactly 15 rows.
        if (page==1){
            roomList.clear();
        }
        roomList.addAll(rooms);
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoomsError(String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The failed page is asked for again by the next load-more.
        if (page > 1) {
            // Example: load-more moved page to 3 and the request failed, so page goes back to 2.
            // Page 1 is never lowered, so page stays at least 1, and the list itself is left
            // unchanged.
            page--;
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_gaming, R.id.tv_history,
        R.id.iv_create_sport, R.id.tv_3v3, R.id.tv_5v5, R.id.tv_custom, R.id.tv_drone})
    public void onViewClick(View view){
        // Search and tab cases break out to the loadRooms at the end; the create-panel and
        // create-option cases return, so they never reload.
        switch (view.getId()) {
            case R.id.iv_search:
                //点击搜索按钮，关闭软键盘
                hideSoftInput(ivSearch);
                // The search button only resets page; the text in etSearch is sent by the
                // loadRooms below.
                page = 1;
                break;
            case R.id.tv_gaming:
                // Switching tabs clears the search box and restarts at page 1, so the new tab's
                // rows replace the old ones.
                currentTab = TAB_GAMING;
                etSearch.setText("");
                page = 1;
                tvGaming.setSelected(true);
                tvHistory.setSelected(false);
                break;
            case R.id.tv_history:
                currentTab = TAB_HISTORY;
                etSearch.setText("");
                page = 1;
                tvHistory.setSelected(true);
                tvGaming.setSelected(false);
                break;

            /* 创建队伍或比赛 */
            case R.id.iv_create_sport:
                // Toggles the panel and mirrors its state in the button's selected state; isShown
                // is also false when an ancestor is hidden.
                if (layoutCreate.isShown()) {
                    view.setSelected(false);
                    layoutCreate.setVisibility(View.GONE);
                } else {
                    view.setSelected(true);
                    layoutCreate.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.tv_3v3:
                // Each option opens CreateSportsActivity with its own count and mode pair; nothing
                // reloads here, and onResume reloads page 1 when the user comes back.
                activity.startActivity(CreateSportsActivity.createIntent(activity, 3, "SCORING"));
                return;
            case R.id.tv_5v5:
                activity.startActivity(CreateSportsActivity.createIntent(activity, 5, "SCORING"));
                return;
            case R.id.tv_custom:
                activity.startActivity(CreateSportsActivity.createIntent(activity, 0, "TRAINING"));
                return;
            case R.id.tv_drone:
                activity.startActivity(CreateSportsActivity.createIntent(activity, 0, "DRONE"));
                return;
            default:
                return;
        }
        loadRooms();
    }

    @Override
    public void onItemClick(View view, int position, RoomModel model) {
        // Without a login token the tap only shows a login snackbar and no room opens.
        if (Utils.isTokenEmpty(activity)) {
            ToastUtils.showLoginSnackbar(activity, layoutRoot);
            return;
        }
        // The password dialog is used only when isRoomStatus is true and the room has a non-empty
        // password; any other room opens at once.
        if (model.isRoomStatus() && !TextUtils.isEmpty(model.getRoomPsw())) {
            showPasswordDialog(model);
        } else {
            // Sport mode "1" opens SportsActivity and "4" opens SportsDroneActivity; for any other
            // mode the tap does nothing.
            if ("1".equals(model.getSportMode()))
                activity.startActivity(SportsActivity.newIntent(activity, model.getRoomId()));
            else if ("4".equals(model.getSportMode()))
                activity.startActivity(SportsDroneActivity.newIntent(activity, model.getRoomId()));
        }
    }

    private void showPasswordDialog(RoomModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyInputDialog);
        // Not cancelable, so back presses and outside touches do not close it; only the cancel
        // button or a matching password does.
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.input_room_psw);
        EditText etInput = view.findViewById(R.id.et_input);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(v -> dismissPasswordDialog(etInput, v));
        btnConfirm.setOnClickListener(v -> verifyRoomPassword(etInput, model, v));

        builder.setView(view);
        // Kept in a field so the button handlers can dismiss this dialog; each call replaces it
        // with a new one.
        passwordDialog = builder.create();
        passwordDialog.show();
    }

    private void dismissPasswordDialog(EditText etInput, View v) {
        hideSoftInput(etInput);
        passwordDialog.dismiss();
    }

    private void verifyRoomPassword(EditText etInput, RoomModel model, View v) {
        // An empty entry only shows the prompt again as a toast, and the dialog stays open.
        if (TextUtils.isEmpty(etInput.getText())) {
            ToastUtils.showToastById(R.string.input_room_psw);
            return;
        }

        // Compared as exact text with the room's password. On a match the dialog closes and the
        // same sport-mode choice as onItemClick opens the room; a mismatch leaves the dialog open
        // with an error toast.
        if (model.getRoomPsw().equals(etInput.getText().toString())) {
            passwordDialog.dismiss();
            if ("1".equals(model.getSportMode()))
                activity.startActivity(SportsActivity.newIntent(activity, model.getRoomId()));
            else if ("4".equals(model.getSportMode()))
                activity.startActivity(SportsDroneActivity.newIntent(activity, model.getRoomId()));
        } else {
            ToastUtils.showToastById(R.string.room_psw_error);
        }
    }
}
