/*
 * Complaint form for one post. The opening intent supplies the post id, author and content shown
 * at the top, and the presenter supplies the complaint types. Picking a type fills a second grid
 * with that type's reasons. Submission needs a login token, a non-zero post id and a chosen
 * reason, and onComplaintSubmitted closes the screen once the presenter reports success. Both
 * grids share this activity as their click listener and are told apart by the clicked view's tag.
 */
package com.galvovex.game.ui.post;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.ComplaintTypeAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.ComplaintTypeModel;
import com.galvovex.game.presenter.ComplaintPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.ComplaintView;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉页面
 */
public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements ComplaintView, OnItemClickListener<ComplaintTypeModel> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.recycler_reason)
    RecyclerView recyclerReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Shared with typeAdapter and refilled in place by showComplaintTypes; onItemClick also
     * indexes it by position to find subtypes.
     */
    private List<ComplaintTypeModel> typeList;
    private ComplaintTypeAdapter typeAdapter;
    /**
     * Set by type and reason clicks; both are read at submit time.
     */
    private ComplaintTypeModel selectedType;
    private ComplaintTypeModel selectedReason;
    /**
     * Stays 0 when the intent lacks the extra, and submit refuses a 0 id.
     */
    private int postId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected ComplaintPresenter createPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.complaint));

        if (getIntent() != null) {
            // 0 is the fallback for a missing extra and doubles as the no-post marker checked on
            // submit.
            postId = getIntent().getIntExtra("KEY_POST_ID", 0);
            String author = getIntent().getStringExtra("KEY_POST_AUTHOR");
            String source = getString(R.string.complaint) + "@" + author + getString(R.string.de_post);
            SpannableString spannable = new SpannableString(source);
            // The span runs from index 2 up to author.length()+3, exclusive; for a four-letter
            // author that is indices 2 to 6, five characters.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#AB8A5D")), 2, author.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAuthor.setText(spannable);
            tvContent.setText("@" + author + ": " + getIntent().getStringExtra("KEY_POST_CONTENT"));
        }

        typeList = new ArrayList<>();
        // The "TYPE" string given here is what onItemClick compares with the clicked view's tag to
        // tell a type click from a reason click.
        typeAdapter = new ComplaintTypeAdapter(typeList, "TYPE");
        typeAdapter.setItemClickListener(this);
        // Fixed size lets the type grid skip re-measuring itself when its contents change.
        recyclerType.setHasFixedSize(true);
        // Both grids lay their items out three per row.
        recyclerType.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerReason.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerType.setAdapter(typeAdapter);

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 140, e.g. 25 characters gives "25/140".
                tvCount.setText(s.length() + "/140");
            }
        });

        presenter.getTypes();
    }

    @Override
    public void showComplaintTypes(List<ComplaintTypeModel> typeList) {
        // Refills the list the adapter already holds rather than replacing it, so the notify below
        // applies to that same list.
        this.typeList.clear();
        this.typeList.addAll(typeList);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int position, ComplaintTypeModel item) {
        v.setSelected(true);
        // A type click rebuilds the reason grid from that type's subtypes and waits for a reason
        // of it. Only a reason click enables submit.
        if ("TYPE".equals(v.getTag())) {
            selectedType = item;
            btnSubmit.setEnabled(false);
            // position indexes typeList, so it must be a position in the type grid; a fresh
            // adapter on each type click keeps reasons of an earlier type out of the reason grid.
            ComplaintTypeAdapter reasonAdapter = new ComplaintTypeAdapter(typeList.get(position).getSubTypes(), "REASON");
            reasonAdapter.setItemClickListener(this);
            recyclerReason.setAdapter(reasonAdapter);
        } else if ("REASON".equals(v.getTag())) {
            selectedReason = item;
            btnSubmit.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in order: login first, with a snackbar anchored to the root layout,
                // then the post id, and only then the request.
                if (Utils.isTokenEmpty(context)) {
                    ToastUtils.showLoginSnackbar(context, layoutRoot);
                    return;
                }
                if (postId == 0) {
                    ToastUtils.showToastById(R.string.submission_failed);
                    return;
                }
                // Relies on selectedType and selectedReason both being set; a reason click is what
                // enables the submit button.
                presenter.submitComplaint(postId, "1", selectedType.getTypeId(), selectedReason.getTypeId(), etDesc.getText().toString());
                break;
        }
    }

    @Override
    public void onComplaintSubmitted() {
        // Finishing only here keeps the form open with its choices until success is reported.
        ToastUtils.showToastById(R.string.submitted_successfully);
        finish();
    }
}
