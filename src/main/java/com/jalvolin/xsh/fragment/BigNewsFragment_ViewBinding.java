/*
 * Binds a BigNewsFragment's view fields to views found under a source view and sends clicks on
 * eight of those views to the fragment's single onViewClick method. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target. Views that get a click
 * listener are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind may run only once after construction: it nulls the fragment's fields, then clears
 * and drops the listener-holding views.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.GCVideoView;
import com.youth.banner.Banner;

public class BigNewsFragment_ViewBinding implements Unbinder {
  public BigNewsFragment target;

  /**
   * Each of these eight View fields holds a view that was given a click listener, so unbind can
   * set that listener back to null.
   */
  public View ivAvatarView;

  public View tvFollowView;

  public View positionLlView;

  public View positionLlSbView;

  public View itemLikeLlView;

  public View ivSayHiView;

  public View editTvView;

  public View commentLlView;

  @UiThread
  public BigNewsFragment_ViewBinding(final BigNewsFragment target, View source) {
    // Kept so unbind can detect a second call: unbind nulls it on the first call.
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from source;
    // the same local view is then cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    ivAvatarView = view;
    // Every bound view uses ButterKnife's debouncing listener, which ignores a repeat click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClick, so the fragment must tell the views apart
        // by the id of v.
        target.onViewClick(v);
      }
    });
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.position_ll, "field 'position_ll' and method 'onViewClick'");
    target.position_ll = Utils.castView(view, R.id.position_ll, "field 'position_ll'", LinearLayout.class);
    positionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.position_sb_tv = Utils.findRequiredViewAsType(source, R.id.position_sb_tv, "field 'position_sb_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.position_ll_sb, "field 'position_ll_sb' and method 'onViewClick'");
    target.position_ll_sb = Utils.castView(view, R.id.position_ll_sb, "field 'position_ll_sb'", LinearLayout.class);
    positionLlSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", Banner.class);
    // iv_comment is looked up only to require that it exists and is an ImageView; the result is
    // not stored, so unbind has nothing to clear for it.
    Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.rl_comment_bottom = Utils.findRequiredViewAsType(source, R.id.rl_comment_bottom, "field 'rl_comment_bottom'", RelativeLayout.class);
    target.pl_video = Utils.findRequiredViewAsType(source, R.id.pl_video, "field 'pl_video'", GCVideoView.class);
    // This view and the next three have a click handler but no target field, so they are
    // referenced only from this binding's fields.
    view = Utils.findRequiredView(source, R.id.item_like_ll, "method 'onViewClick'");
    itemLikeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_say_hi, "method 'onViewClick'");
    ivSayHiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onViewClick'");
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "method 'onViewClick'");
    commentLlView = view;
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
    // The target is read into a local and the field nulled before any clearing, so a second call
    // fails on the null check instead of touching cleared fields.
    BigNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_nick_name = null;
    target.tv_follow = null;
    target.tv_time = null;
    target.tv_content = null;
    target.position_tv = null;
    target.position_ll = null;
    target.position_sb_tv = null;
    target.position_ll_sb = null;
    target.tv_comment_num = null;
    target.tv_like_num = null;
    target.iv_like = null;
    target.vp_images = null;
    target.tv_page = null;
    target.rl_comment_bottom = null;
    target.pl_video = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reference it.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    positionLlView.setOnClickListener(null);
    positionLlView = null;
    positionLlSbView.setOnClickListener(null);
    positionLlSbView = null;
    itemLikeLlView.setOnClickListener(null);
    itemLikeLlView = null;
    ivSayHiView.setOnClickListener(null);
    ivSayHiView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
  }
}
