/*
 * Shows one post with its author, images, like state and comments, and lets a signed-in user like,
 * comment, reply, share, report or block it. onCreate reads the post id and a comment flag from
 * the Intent, and onResume asks the presenter for the post. The presenter answers through the
 * PostDetailView callbacks: showPostDetail fills the views, stores the post and requests comments,
 * and showComments refreshes the comments list that CommentAdapter renders. User actions first
 * test the stored post and the isDeleted flag, most then require a login token, and requests go
 * through the presenter. The success callbacks reload the post and the comments.
 */
package com.galvovex.game.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.BannerPagerAdapter;
import com.galvovex.game.adapter.CommentAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.CommentModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.model.ViewPagerModel;
import com.galvovex.game.presenter.PostDetailPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.utils.WxUtil;
import com.galvovex.game.view.PostDetailView;
import com.galvovex.game.widget.GoodView;
import com.galvovex.game.widget.PicInfoListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseActivity<PostDetailPresenter>
    implements PostDetailView, CommentAdapter.OnItemIconClickListener {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.layout_root)
  RelativeLayout layoutRoot;
  @BindView(R.id.iv_head)
  ImageView ivHead;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_main_title)
  TextView tvMainTitle;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.tv_indicator)
  TextView tvIndicator;
  @BindView(R.id.image_pager)
  Banner imagePager;
  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;
  @BindView(R.id.comment_recycler_view)
  RecyclerView commentRecycler;
  @BindView(R.id.like_recycler_view)
  RecyclerView likeRecycler;
  @BindView(R.id.tv_comment_label)
  TextView tvCommentLabel;
  @BindView(R.id.tv_like_label)
  TextView tvLikeLabel;
  @BindView(R.id.iv_like)
  ImageView ivLike;

  /**
   * The same list instance is handed to commentAdapter in onCreate and is refilled in place, so
   * the adapter keeps seeing it; positions from adapter callbacks index into it.
   */
  private List<CommentModel> comments;
  private CommentAdapter commentAdapter;
  /**
   * The comment, share and more dialogs are built once and reused, so text typed into the comment
   * dialog survives closing it; replyDialog is rebuilt on each reply because its hint and target
   * comment depend on the position.
   */
  private AlertDialog commentDialog;
  private AlertDialog replyDialog;
  private AlertDialog shareDialog;
  private AlertDialog moreDialog;
  /**
   * Stays null until showPostDetail accepts a post that is not deleted; actions test it before
   * dereferencing.
   */
  private PostModel post;
  /**
   * Read from the KEY_POST_ID extra, defaulting to 0 when absent.
   */
  private int postId;
  /**
   * Read from the KEY_IS_COMMENT extra; while true, each comment refresh scrolls the page down
   * past the post body.
   */
  private boolean isCommentRequested;
  /**
   * Set once the server reports the deleted status and never cleared in this class, so later
   * actions keep refusing.
   */
  private boolean isDeleted;
  /**
   * Backs the image banner; it is cleared and refilled by each showPostDetail, and its size is the
   * total shown in the page indicator.
   */
  private List<ViewPagerModel> images = new ArrayList<>();

  /**
   * Empty text only shows a toast; otherwise the reply is sent, and the dialog closes later in
   * onReplySent, so a failed send leaves the typed text in place.
   */
  private void sendReply(EditText editText, int position, View view) {
    CharSequence content = editText.getText();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToastById(R.string.please_input_reply_content);
      return;
    }
    // position was captured when the dialog was built and is looked up in the current comments
    // list when send is tapped.
    presenter.replyNew(postId, comments.get(position).getId(), content.toString());
  }

  /**
   * Closes the share dialog, then shares a link to a WeChat chat with a description cut to 15
   * characters: a 40-character body gives characters 0 to 14, a 10-character body is used whole,
   * and a null body gives an empty description.
   */
  private void shareToWechat(View view) {
    shareDialog.dismiss();
    if (post == null || isDeleted) {
      ToastUtils.showToastById(R.string.post_deleted);
      return;
    }
    String desc = "";
    if (post.getContent() != null) {
      desc =
          post.getContent().length() > 15
              ? post.getContent().substring(0, 15)
              : post.getContent();
    }
    // The link is the server base URL plus a share path ending in the post id, so post 42 gives a
    // URL ending in "/share/42".
    WxUtil.shareWebpageToSession(
        post.getTitle(), desc, RetrofitHelper.baseUrl() + "/admin/postmgt/mgt/share/" + postId);
  }

  /**
   * Same steps as shareToWechat, including the 15-character description, but posts the link to the
   * WeChat timeline.
   */
  private void shareToMoments(View view) {
    shareDialog.dismiss();
    if (post == null || isDeleted) {
      ToastUtils.showToastById(R.string.post_deleted);
      return;
    }
    String desc = "";
    if (post.getContent() != null) {
      desc =
          post.getContent().length() > 15
              ? post.getContent().substring(0, 15)
              : post.getContent();
    }
    WxUtil.shareWebpageToTimeline(
        post.getTitle(), desc, RetrofitHelper.baseUrl() + "/admin/postmgt/mgt/share/" + postId);
  }

  /**
   * Created lazily on first open; after show() the window is pinned to the bottom, full width, 108
   * dp tall, with a transparent background.
   */
  private void showCommentDialog() {
    if (commentDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyInputDialog);
      View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
      EditText editText = dialogView.findViewById(R.id.et_content);
      editText.requestFocus();
      TextView tvSend = dialogView.findViewById(R.id.btn_send);
      tvSend.setOnClickListener(v -> sendComment(editText, v));
      builder.setView(dialogView);
      commentDialog = builder.create();
    }

    commentDialog.show();
    Window window = commentDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 108.0F));
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  /**
   * textColor is a color resource id resolved through getColor, and 20 is passed to GoodView as
   * the text size for the floating text over view.
   */
  private void showLikeAnimation(String text, int textColor, View view) {
    GoodView goodView = new GoodView(context);
    goodView.setTextInfo(text, getColor(textColor), 20);
    goodView.show(view);
  }

  /**
   * Built once; its report and block rows close the dialog before acting. The window is pinned to
   * the bottom at full width and content height.
   */
  private void showMoreDialog() {
    if (moreDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle_Match);
      View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_post_more, null);
      LinearLayout layoutReport = dialogView.findViewById(R.id.layout_report);
      LinearLayout layoutPullBlack = dialogView.findViewById(R.id.layout_pull_black);
      layoutReport.setOnClickListener(v -> reportPost(v));
      layoutPullBlack.setOnClickListener(v -> blockUser(v));
      builder.setView(dialogView);
      moreDialog = builder.create();
    }
    moreDialog.show();
    Window window = moreDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  /**
   * A fresh dialog per call: the hint names the nickname of the author of the comment at position,
   * and the send listener captures that same position.
   */
  private void showReplyDialog(int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyInputDialog);
    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
    EditText editText = dialogView.findViewById(R.id.et_content);
    editText.setHint(
        getString(R.string.reply_comment, comments.get(position).getAppUser().getNickName()));
    editText.requestFocus();
    TextView tvSend = dialogView.findViewById(R.id.btn_send);
    tvSend.setOnClickListener(v -> sendReply(editText, position, v));
    builder.setView(dialogView);
    replyDialog = builder.create();
    replyDialog.show();

    Window window = replyDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 108.0F));
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  /**
   * Built once; its two rows lead to shareToWechat and shareToMoments, which both check the post
   * again before sharing.
   */
  private void showShareDialog() {
    if (shareDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle_Match);
      View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
      LinearLayout wechatLayout = dialogView.findViewById(R.id.layout_wechat);
      LinearLayout momentsLayout = dialogView.findViewById(R.id.layout_moments);
      wechatLayout.setOnClickListener(v -> shareToWechat(v));
      momentsLayout.setOnClickListener(v -> shareToMoments(v));
      builder.setView(dialogView);
      shareDialog = builder.create();
    }
    shareDialog.show();

    Window window = shareDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  /**
   * Updates optimistically: the presenter gets the opposite of the current isLike, the icon
   * changes at once, and the +1 animation plays only when liking. onLikeChanged later reloads the
   * post, and showPostDetail resets the icon from the server. The caller must have checked that
   * post is non-null.
   */
  private void toggleLike() {
    if (Utils.isTokenEmpty(context)) {
      ToastUtils.showLoginSnackbar(context, layoutRoot);
      return;
    }

    if (post.isLike()) {
      presenter.clickLike(postId, false);
      ivLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlike));
    } else {
      presenter.clickLike(postId, true);
      showLikeAnimation("+1", R.color.color_like, ivLike);
      ivLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like));
    }
    // The flip comes after the branch because the branch reads the old value.
    post.setLike(!post.isLike());
  }

  private void scrollToBottom() {
    // Scrolls so the vertical offset equals the bottom edge of the post body, bringing what
    // follows it, such as the comments, into view.
    scrollView.smoothScrollTo(0, tvContent.getBottom());
  }

  /**
   * Each path gets the base URL plus "/admin" in front, so "/img/a.jpg" becomes baseUrl +
   * "/admin/img/a.jpg"; position is the tapped banner page and opens first in the preview.
   */
  private void showImagePreview(String[] urls, Object data, int position) {
    List<String> urlList = new ArrayList<>();
    for (String url : urls) {
      urlList.add(RetrofitHelper.baseUrl() + "/admin" + url);
    }
    PicInfoListView.switchView(context, position, urlList);
  }

  /**
   * Empty text only shows a toast; the dialog closes in onCommentSent, so a failed send leaves the
   * text in place.
   */
  private void sendComment(EditText editText, View view) {
    CharSequence content = editText.getText();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToastById(R.string.please_input_comment_content);
      return;
    }
    presenter.commentNew(postId, content.toString());
  }

  /**
   * Passes the post id, the author's nickname and the body to ComplaintActivity as extras; when
   * the user comes back, onResume reloads the post.
   */
  private void reportPost(View view) {
    moreDialog.dismiss();
    Intent intent = new Intent(this, ComplaintActivity.class);
    intent.putExtra("KEY_POST_ID", post.getId());
    intent.putExtra("KEY_POST_AUTHOR", post.getAppUser().getNickName());
    intent.putExtra("KEY_POST_CONTENT", post.getContent());
    startActivity(intent);
  }

  /**
   * Asks the presenter to shield this post by postId; onPostShielded reports success with a toast.
   */
  private void blockUser(View view) {
    moreDialog.dismiss();
    presenter.shieldPost(postId);
  }

  /**
   * Copies into the existing list rather than replacing it, because the adapter holds that
   * reference; a full refresh follows.
   */
  @Override
  public void showComments(List<CommentModel> commentList) {
    comments.clear();
    comments.addAll(commentList);
    commentAdapter.notifyDataSetChanged();

    if (isCommentRequested) {
      // The scroll is posted with a 500 ms delay instead of running at once; because
      // isCommentRequested is never reset, it repeats on every refresh.
      scrollView.postDelayed(() -> scrollToBottom(), 500L);
    }
  }

  /**
   * Each load also requests comments, and onResume loads the post every time the screen resumes,
   * so comments reload along with it. A null post is ignored; a deleted one sets isDeleted and
   * leaves the stored post and the views as they were.
   */
  @Override
  public void showPostDetail(PostModel post) {
    if (post == null) {
      return;
    }

    // status "1" marks a deleted post
    if ("1".equals(post.getStatus())) {
      isDeleted = true;
      ToastUtils.showToastById(R.string.post_deleted);
      return;
    }
    presenter.getCommentList(postId);
    this.post = post;

    if (TextUtils.isEmpty(post.getAppUser().getHeadimgurl())) {
      ivHead.setImageResource(R.drawable.ic_default_img);
    } else {
      GlideUtil.loadUrlWithOptions(context, post.getAppUser().getHeadimgurl(), ivHead);
    }
    tvName.setText(post.getAppUser().getNickName());
    tvTime.setText(DateFormat.format("yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss", post.getCreateDate()));
    tvTitle.setText(post.getTitle());
    tvMainTitle.setText(post.getTitle());
    tvContent.setText(post.getContent());
    tvCommentLabel.setText(getString(R.string.comment_post, post.getCommentNumber()));
    tvLikeLabel.setText(getString(R.string.like_post, post.getPraiseNumber()));

    // The images string is a comma-separated list of paths: "a.jpg,b.jpg" gives two banner pages
    // and the indicator "1/2", while a null or empty string hides both the banner and the
    // indicator.
    String imageStr = post.getImages();
    if (TextUtils.isEmpty(imageStr)) {
      imagePager.setVisibility(View.GONE);
      tvIndicator.setVisibility(View.GONE);
    } else {
      imagePager.setVisibility(View.VISIBLE);
      tvIndicator.setVisibility(View.VISIBLE);
      String[] urls = imageStr.split(",");
      images.clear();
      for (String url : urls) {
        images.add(new ViewPagerModel(0, url));
      }
      tvIndicator.setText("1/" + images.size());
      BannerPagerAdapter imagePagerAdapter = new BannerPagerAdapter(images);
      imagePagerAdapter.setOnBannerListener(
          (data, position) -> {
            // The preview receives the raw split paths, which showImagePreview turns into full
            // URLs.
            showImagePreview(urls, data, position);
          });
      imagePager.setAdapter(imagePagerAdapter);
    }

    // Taken from the server copy, so this overrides any optimistic icon change made by toggleLike.
    if (post.isLike()) {
      ivLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like));
    } else {
      ivLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlike));
    }
  }

  @Override
  public void onReplySent() {
    ToastUtils.showToastById(R.string.reply_successfully);
    replyDialog.dismiss();
    presenter.getPostDetail(postId);
    presenter.getCommentList(postId);
  }

  @Override
  public void showCommentError(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  @Override
  public void onCommentSent() {
    ToastUtils.showToastById(R.string.comment_successful);
    commentDialog.dismiss();
    presenter.getPostDetail(postId);
    presenter.getCommentList(postId);
  }

  @Override
  public void showPostError(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  @Override
  public void onReply(int position) {
    if (post == null || isDeleted) {
      ToastUtils.showToastById(R.string.post_deleted);
      return;
    }
    if (Utils.isTokenEmpty(context)) {
      ToastUtils.showLoginSnackbar(context, layoutRoot);
    } else {
      showReplyDialog(position);
    }
  }

  @Override
  public void onLikeChanged() {
    presenter.getPostDetail(postId);
  }

  @Override
  public void showPostMessage(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  @Override
  public void onPostShielded() {
    ToastUtils.showToastById(R.string.successfully_blocked);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_post_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    comments = new ArrayList<>();

    commentRecycler.setLayoutManager(new LinearLayoutManager(this));
    commentRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    commentAdapter = new CommentAdapter(this, comments);
    commentAdapter.setOnItemIconClickListener(this);
    commentRecycler.setAdapter(commentAdapter);

    Intent intent = getIntent();
    if (intent != null) {
      postId = intent.getIntExtra("KEY_POST_ID", 0);
      isCommentRequested = intent.getBooleanExtra("KEY_IS_COMMENT", false);
    }

    imagePager.addOnPageChangeListener(
        new OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {
            // position is zero-based. For example, page index 2 of 5 shows "3/5".
            tvIndicator.setText((position + 1) + "/" + images.size());
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
  }

  @Override
  protected void onDestroy() {
    imagePager.destroy();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    // Reloads on every resume, including the first, which is how the initial load happens.
    super.onResume();
    presenter.getPostDetail(postId);
  }

  @OnClick({
    R.id.iv_back, R.id.tv_comment_label, R.id.iv_like, R.id.iv_comment, R.id.iv_share, R.id.iv_more
  })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_comment:
        if (post == null || isDeleted) {
          return;
        }

        if (Utils.isTokenEmpty(context)) {
          ToastUtils.showLoginSnackbar(context, layoutRoot);
        } else {
          showCommentDialog();
        }
        break;
      case R.id.iv_like:
        if (post == null || isDeleted) {
          return;
        }
        toggleLike();
        break;
      case R.id.iv_share:
        if (post == null || isDeleted) {
          return;
        }
        if (Utils.isTokenEmpty(context)) {
          ToastUtils.showLoginSnackbar(context, layoutRoot);
        } else {
          presenter.getPostDetail(postId);
          showShareDialog();
        }
        break;
      case R.id.iv_more:
        if (post == null || isDeleted) {
          return;
        }
        showMoreDialog();

      default:
        break;
    }
  }

  @Override
  protected PostDetailPresenter createPresenter() {
    return new PostDetailPresenter(this);
  }

  @Override
  public void showPostWarning(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  /**
   * Adapter callback for a comment's like icon, using the same optimistic pattern as toggleLike:
   * the request sends the opposite of the current flag, view is the tapped icon cast to ImageView,
   * and the local flag flips after the branch has read it.
   */
  @Override
  public void onLike(View view, int position) {
    if (post == null || isDeleted) {
      ToastUtils.showToastById(R.string.post_deleted);
      return;
    }

    if (Utils.isTokenEmpty(context)) {
      ToastUtils.showLoginSnackbar(context, layoutRoot);
      return;
    }

    CommentModel comment = comments.get(position);
    if (comment.isLike()) {
      presenter.clickReplyLike(comment.getId(), false);
      ImageView imageView = (ImageView) view;
      imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_comment_unlike));
    } else {
      presenter.clickReplyLike(comment.getId(), true);
      showLikeAnimation("+1", R.color.color_like, view);
      ImageView imageView = (ImageView) view;
      imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_comment_like));
    }
    comment.setLike(!comment.isLike());
  }
}
