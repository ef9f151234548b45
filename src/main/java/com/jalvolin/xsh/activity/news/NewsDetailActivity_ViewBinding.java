/*
 * Binds the views of a news detail screen to fields of NewsDetailActivity and sends taps on eight
 * views to the activity's single onViewClick handler. The constructor looks up each view by
 * resource ID in the source view, checks its type and assigns it to the activity. Clickable views
 * are also kept in this binding's own fields. unbind reverses the work: it clears the activity's
 * view fields, detaches every click listener and drops the held views. A second call throws.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.jalvolin.xsh.view.NoExceptionViewPager;

/**
 * Implementing Unbinder lets the owner release these bindings through that interface without
 * knowing this concrete class.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what makes a repeated unbind
   * call throw.
   */
  public NewsDetailActivity target;

  /**
   * The clickable views are held here instead of being read back from the activity. unbind nulls
   * the activity fields before detaching listeners, and the back, more, comment and like-layout
   * views have no activity field at all.
   */
  public View avatarView;

  public View followView;

  public View likeLayoutView;

  public View tagLayoutView;

  public View shareView;

  public View backView;

  public View moreView;

  public View commentView;

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another type throws here, with the quoted field name in the
    // message, so a mismatched layout fails during binding rather than leaving a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.note_vp, "field 'viewPager'", NoExceptionViewPager.class);
    target.page_tv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'page_tv'", TextView.class);
    // The view is found and cast in two steps because it is needed twice: as a typed field on the
    // activity and as a plain View that receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    this.avatarView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so onViewClick has to tell the views apart by
        // the ID of v.
        target.onViewClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    this.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.realverify_img = Utils.findRequiredViewAsType(source, R.id.realverify_img, "field 'realverify_img'", ImageView.class);
    target.note_title_tv = Utils.findRequiredViewAsType(source, R.id.note_title_tv, "field 'note_title_tv'", TextView.class);
    target.note_content_tv = Utils.findRequiredViewAsType(source, R.id.note_content_tv, "field 'note_content_tv'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_like_ll, "field 'item_like_ll' and method 'onViewClick'");
    // Only checks the view type; the result is not stored on the activity
    Utils.castView(view, R.id.item_like_ll, "field 'item_like_ll'", LinearLayout.class);
    // This field is the only reference to the like layout, and unbind uses it to detach that
    // listener.
    this.likeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'like_iv'", ImageView.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_ll, "field 'tv_tag_ll' and method 'onViewClick'");
    target.tv_tag_ll = Utils.castView(view, R.id.tv_tag_ll, "field 'tv_tag_ll'", LinearLayout.class);
    this.tagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment_rlv, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ne_sv, "field 'nestedScrollView'", NestedScrollView.class);
    target.lottieLikeanim = Utils.findRequiredViewAsType(source, R.id.lottie_likeanim, "field 'lottieLikeanim'", LottieAnimationView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.newReplyBarLy = Utils.findRequiredViewAsType(source, R.id.new_reply_bar_ly, "field 'newReplyBarLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'share_ll' and method 'onViewClick'");
    target.share_ll = Utils.castView(view, R.id.share_ll, "field 'share_ll'", LinearLayout.class);
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The description mentions only the method, so no type check is made and nothing is assigned
    // to the activity for the back, more and comment views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_more_1, "method 'onViewClick'");
    this.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClick'");
    this.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed one, stops here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a later call is rejected even if something below
    // throws.
    this.target = null;

    // After this, every listed view field on the activity is null, so activity code that runs
    // after unbind must not assume these views are present.
    target.viewPager = null;
    target.page_tv = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_follow = null;
    target.realverify_img = null;
    target.note_title_tv = null;
    target.note_content_tv = null;
    target.tv_tag = null;
    target.tv_time = null;
    target.like_iv = null;
    target.like_tv = null;
    target.tv_comment_num = null;
    target.tv_comment_count = null;
    target.tv_tag_ll = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.lottieLikeanim = null;
    target.indicator = null;
    target.cl_empty = null;
    target.newReplyBarLy = null;
    target.share_ll = null;

    // Each anonymous listener captures target, so removing it stops the views from holding a
    // reference to the activity.
    this.avatarView.setOnClickListener(null);
    this.avatarView = null;
    this.followView.setOnClickListener(null);
    this.followView = null;
    this.likeLayoutView.setOnClickListener(null);
    this.likeLayoutView = null;
    this.tagLayoutView.setOnClickListener(null);
    this.tagLayoutView = null;
    this.shareView.setOnClickListener(null);
    this.shareView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
    this.commentView.setOnClickListener(null);
    this.commentView = null;
  }
}
