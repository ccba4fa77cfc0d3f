/*
 * Shows one category of the user's messages in a list and opens whatever a tapped message points
 * to. The category comes from the message_type argument. It is reloaded through MyMessagePresenter
 * on every onResume, so returning from a detail screen refreshes the list. The presenter answers
 * through showMessages, which installs a fresh MessageAdapter. Taps come back through onItemClick:
 * each one marks the message read, then either accepts a team invite or opens the linked post or
 * team.
 */
package com.galvovex.game.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.adapter.MessageAdapter;
import com.galvovex.game.base.BaseFragment;
import com.galvovex.game.model.MessageModel;
import com.galvovex.game.presenter.MyMessagePresenter;
import com.galvovex.game.ui.post.PostDetailActivity;
import com.galvovex.game.ui.team.MyTeamActivity;
import com.galvovex.game.view.MyMessageView;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class MessageFragment extends BaseFragment<MyMessagePresenter> implements MyMessageView, OnItemClickListener<MessageModel> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this);
    }

    /**
     * Unbinding releases the recycler view field bound in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without arguments nothing is loaded and the list stays empty. The type is the second
        // dash-separated piece: a message_type of "msg-2" gives "2".
        Bundle bundle = getArguments();
        if(bundle != null){
            String messageType = bundle.getString("message_type");
            String type = messageType.split("-")[1];
            presenter.getMessage(type);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here because the fragment's view only exists now. The layout manager
        // must be set before showMessages attaches an adapter, or the list lays out nothing.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void showMessages(List<MessageModel> messageModels) {
        // Each load replaces the adapter outright instead of updating the old one.
        MessageAdapter adapter = new MessageAdapter(activity, messageModels);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, MessageModel messageModel) {
        // The read mark is sent for every tap, whatever is opened next.
        presenter.setRead(messageModel.getId());
        // The agree button inside an invite row opens MyTeamActivity's invite screen for that team
        // with true, and skips the type routing below.
        if (view.getId() == R.id.btn_agree) {
            startActivity(MyTeamActivity.createInviteIntent(activity, messageModel.getTeamInfo().getTeamId(), true));
            return;
        }
        // Any other type value is marked read but opens nothing.
        String messageType = messageModel.getMessageType();
        // "1": post message, "2": team message
        if("1".equals(messageType)){
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("KEY_IS_COMMENT", false);
            intent.putExtra("KEY_POST_ID", messageModel.getLinkId());
            activity.startActivity(intent);
        }else if("2".equals(messageType)){
            startActivity(MyTeamActivity.createIntent(activity, messageModel.getLinkId()));
        }
    }

}
