/*
 * Wires a TopicListActivity to its layout. The constructor looks up four views into target fields
 * and puts debounced click listeners on two more views; both listeners forward to
 * target.onViewClick. Those two clickable views are also kept here, so unbind can detach their
 * listeners after it clears the target's fields.
 */
package com.jalvolin.xsh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

@SuppressWarnings("all")
public class TopicListActivity_ViewBinding implements Unbinder {
  public TopicListActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  public View backView;

  public View noTopicView;

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    target.topicListTopView = Utils.findRequiredView(source, R.id.topic_list_top_view, "field 'topicListTopView'");
    // The result is not stored. The call only requires no_topic_tv to exist as a TextView, or
    // binding throws.
    Utils.findRequiredViewAsType(source, R.id.no_topic_tv, "field 'no_topic_tv'", TextView.class);
    target.topic_rlv1 = Utils.findRequiredViewAsType(source, R.id.topic_rlv1, "field 'topic_rlv1'", RecyclerView.class);
    target.topic_rlv2 = Utils.findRequiredViewAsType(source, R.id.topic_rlv2, "field 'topic_rlv2'", RecyclerView.class);
    target.noTopicImg = Utils.findRequiredViewAsType(source, R.id.no_topic_img, "field 'noTopicImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_topic_list_back, "method 'onViewClick'");
    backView = view;
    // ButterKnife's debouncing listener ignores clicks that come right after another, so a double
    // tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_topic_ly, "method 'onViewClick'");
    noTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicListTopView = null;
    target.topic_rlv1 = null;
    target.topic_rlv2 = null;
    target.noTopicImg = null;

    // Removing the listeners drops the references they hold to the target activity.
    backView.setOnClickListener(null);
    backView = null;
    noTopicView.setOnClickListener(null);
    noTopicView = null;
  }
}
