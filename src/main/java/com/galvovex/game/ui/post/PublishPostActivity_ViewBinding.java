/*
 * Connects PublishPostActivity's annotated fields to views looked up by id in the given source
 * view, and sends clicks on the publish and back buttons to onViewClick. unbind undoes this by
 * clearing the fields and detaching both listeners.
 */
package com.galvovex.game.ui.post;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class PublishPostActivity_ViewBinding implements Unbinder {
  private PublishPostActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View btnPublishView;

  private View backView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public PublishPostActivity_ViewBinding(final PublishPostActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'imageRecycler'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClick'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on publish does not
    // open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPostActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageRecycler = null;
    target.etTitle = null;
    target.etContent = null;
    target.btnPublish = null;
    target.tvCount = null;

    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
