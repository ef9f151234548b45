/*
 * Connects a MineFragment to the views of its inflated layout and disconnects it again. The
 * constructor looks up each required view in the source hierarchy by id and stores typed views
 * straight into the fragment's fields. For clickable views it installs a debouncing listener that
 * forwards each click to the fragment's single onViewClick method, and it keeps that view in a
 * field of this object. unbind may run only once, after construction: it clears the fragment's
 * view fields, removes every listener and drops the held views, so the fragment no longer refers
 * to a view tree that has been torn down.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and nulled by unbind, which is how a second
   * unbind call is detected and rejected.
   */
  public MineFragment target;

  /**
   * Each View field here holds a view that received a click listener, so unbind can detach that
   * listener later; only some of these views also get a field on the fragment.
   */
  public View mineAvatarView;

  public View seenMeView;

  public View wxVerifyView;

  public View settingView;

  public View infoView;

  public View followView;

  public View fansView;

  public View creditsView;

  public View vipView;

  public View newsRlView;

  public View verifyView;

  public View shareView;

  public View walletView;

  public View newsLlView;

  public View photoItemView;

  public View helpFeedbackView;

  public View completeView;

  /**
   * Must run on the main thread. Every lookup is a required-view call, so a layout missing any of
   * these ids, or holding a view of another type, fails here with an exception that names the
   * field or method, rather than leaving a null field to fail later.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into a fragment field when it has one,
    // recorded in a field of this object, then given its listener.
    View view;
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    // The description string is used only in the error raised when the id is absent; it names both
    // the field and the click method because this view serves both.
    view = Utils.findRequiredView(source, R.id.mine_avatar_iv, "field 'mine_avatar_iv' and method 'onViewClick'");
    target.mine_avatar_iv = Utils.castView(view, R.id.mine_avatar_iv, "field 'mine_avatar_iv'", ImageView.class);
    mineAvatarView = view;
    // The debouncing listener filters rapid repeat taps so onViewClick does not run once per tap;
    // the clicked view is passed through so onViewClick can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Display-only views are found and type-checked in one step and get no listener, so this
    // object keeps no reference to them and unbind only nulls them on the fragment.
    target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mine_name_tv'", TextView.class);
    target.ic_name_tip = Utils.findRequiredViewAsType(source, R.id.ic_name_tip, "field 'ic_name_tip'", TextView.class);
    target.ic_name_vip = Utils.findRequiredViewAsType(source, R.id.ic_name_vip, "field 'ic_name_vip'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_rlv, "field 'recyclerView'", RecyclerView.class);
    target.mine_news_forward = Utils.findRequiredViewAsType(source, R.id.mine_news_forward, "field 'mine_news_forward'", ImageView.class);
    target.mine_new_empty_ll = Utils.findRequiredViewAsType(source, R.id.mine_new_empty_ll, "field 'mine_new_empty_ll'", LinearLayout.class);
    target.verify_tv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verify_tv'", TextView.class);
    target.photo_ll = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photo_ll'", LinearLayout.class);
    target.addedVisitor_tv = Utils.findRequiredViewAsType(source, R.id.addedVisitor_tv, "field 'addedVisitor_tv'", TextView.class);
    // The fragment field is named seen_me_ll while the layout id is ic_my_kanguowo_ll; the error
    // text follows the field name.
    view = Utils.findRequiredView(source, R.id.ic_my_kanguowo_ll, "field 'seen_me_ll' and method 'onViewClick'");
    target.seen_me_ll = Utils.castView(view, R.id.ic_my_kanguowo_ll, "field 'seen_me_ll'", LinearLayout.class);
    seenMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.wallet_tv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'wallet_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_verify_ll, "field 'wx_verify_ll' and method 'onViewClick'");
    Utils.castView(view, R.id.wx_verify_ll, "field 'wx_verify_ll'", LinearLayout.class);
    wxVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.wx_verify_tv = Utils.findRequiredViewAsType(source, R.id.wx_verify_tv, "field 'wx_verify_tv'", TextView.class);
    target.complete_ll = Utils.findRequiredViewAsType(source, R.id.complete_ll, "field 'complete_ll'", LinearLayout.class);
    target.complete_tv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'complete_tv'", TextView.class);
    target.fans_tv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'fans_tv'", TextView.class);
    // From here on each view is bound only for clicks: looked up, kept in a field of this object
    // and wired to onViewClick, with no fragment field assigned.
    view = Utils.findRequiredView(source, R.id.ic_my_set, "method 'onViewClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_ll, "method 'onViewClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_ll, "method 'onViewClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_ll, "method 'onViewClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.credits_ll, "method 'onViewClick'");
    creditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_ll, "method 'onViewClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_news_rl, "method 'onViewClick'");
    newsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_ll, "method 'onViewClick'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_ll, "method 'onViewClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_news_ll, "method 'onViewClick'");
    newsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_item_ll, "method 'onViewClick'");
    photoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback_ll, "method 'onViewClick'");
    helpFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Last listener. Any new clickable view has to be added here, as a field, and in unbind, or
    // its listener will outlive the binding.
    view = Utils.findRequiredView(source, R.id.complete_iv, "method 'onViewClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the fragment while a repeated call finds this.target null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, in the same set; the fragment must not
    // use these views after unbind.
    target.pullRefresh = null;
    target.mine_avatar_iv = null;
    target.mine_name_tv = null;
    target.ic_name_tip = null;
    target.ic_name_vip = null;
    target.recyclerView = null;
    target.mine_news_forward = null;
    target.mine_new_empty_ll = null;
    target.verify_tv = null;
    target.photo_ll = null;
    target.addedVisitor_tv = null;
    target.seen_me_ll = null;
    target.wallet_tv = null;
    target.wx_verify_tv = null;
    target.complete_ll = null;
    target.complete_tv = null;
    target.fans_tv = null;

    // Each anonymous listener captures the fragment, so it is detached from its view before the
    // view reference is dropped; otherwise the view would keep the fragment reachable.
    mineAvatarView.setOnClickListener(null);
    mineAvatarView = null;
    seenMeView.setOnClickListener(null);
    seenMeView = null;
    wxVerifyView.setOnClickListener(null);
    wxVerifyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    creditsView.setOnClickListener(null);
    creditsView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    newsRlView.setOnClickListener(null);
    newsRlView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    newsLlView.setOnClickListener(null);
    newsLlView = null;
    photoItemView.setOnClickListener(null);
    photoItemView = null;
    helpFeedbackView.setOnClickListener(null);
    helpFeedbackView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
