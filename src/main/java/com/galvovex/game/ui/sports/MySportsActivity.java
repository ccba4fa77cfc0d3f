/*
 * Shows the user's sports summary and record list. onCreate binds the views, wires the back button
 * and creates the adapter over recordList. Every onResume shows loading and asks the presenter for
 * the data. showSports fills the total, the win rate to one decimal and the points, then replaces
 * the list contents in place. Errors only hide loading.
 */
package com.galvovex.game.ui.sports;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.adapter.MySportsAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.presenter.MySportsPresenter;
import com.galvovex.game.view.MySportsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MySportsActivity extends BaseActivity<MySportsPresenter> implements MySportsView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_win_rate)
    TextView tvWinRate;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept so onDestroy can release the bindings.
     */
    private Unbinder unbinder;

    MySportsAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place and never reassigned.
     */
    List<MySportsModel.RecordListBean> recordList;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sports;
    }

    @Override
    public void showSports(MySportsModel mySports) {
        hideLoading();
        // A null result keeps whatever was shown before.
        if (mySports == null) {
            return;
        }
        tvTotal.setText(getString(R.string.total_session, mySports.getTotalSession()));
        // For example, 66.666 becomes "66.7", with the decimal separator of the default locale.
        tvWinRate.setText(getString(R.string.win_rate, String.format(Locale.getDefault(), "%.1f", mySports.getWinRate())));
        tvPoints.setText(getString(R.string.points, mySports.getPoints()));

        // Clearing first stops repeated resumes from duplicating records; a null record list
        // leaves it empty.
        recordList.clear();
        if (mySports.getRecordList() != null) {
            recordList.addAll(mySports.getRecordList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSportsError(String error) {
        // The error text is ignored, and the previous content stays.
        hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(R.string.my_sport_record);

        recordList = new ArrayList<>();
        adapter = new MySportsAdapter(context, recordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // Unbinds before super.onDestroy, so the view fields are nulled while the activity is
            // being torn down.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // Runs on every resume, not just on creation. Both callbacks call hideLoading, balancing
        // the showLoading above.
        presenter.getMySports(1, 100);
    }

    @Override
    protected MySportsPresenter createPresenter() {
        return new MySportsPresenter(this);
    }
}
