/*
 * Connects HomePageActivity to its views. The constructor looks up each required view by id and
 * assigns it to the matching activity field. It then attaches listeners that forward clicks on
 * five views to onViewClick. unbind undoes both steps, nulling the fields and detaching the
 * listeners, and can succeed only once.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A second unbind finds it null and throws.
   */
  private HomePageActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View view7f0901a6;

  private View view7f0901b5;

  private View view7f0900a2;

  private View view7f090125;

  private View view7f0901ff;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted field or method name when the id is missing
    // from the layout. The typed variant also fails when the view has the wrong class.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.followed_iv = Utils.findRequiredViewAsType(source, R.id.followed_iv, "field 'followed_iv'", ImageView.class);
    target.mine_avatar_iv = Utils.findRequiredViewAsType(source, R.id.mine_avatar_iv, "field 'mine_avatar_iv'", ImageView.class);
    target.height_tv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'height_tv'", TextView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.hobby_tv = Utils.findRequiredViewAsType(source, R.id.hobby_tv, "field 'hobby_tv'", TextView.class);
    target.hope_tv = Utils.findRequiredViewAsType(source, R.id.hope_tv, "field 'hope_tv'", TextView.class);
    target.brief_tv = Utils.findRequiredViewAsType(source, R.id.brief_tv, "field 'brief_tv'", TextView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.followed_tv = Utils.findRequiredViewAsType(source, R.id.followed_tv, "field 'followed_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_rlv, "field 'recyclerView'", RecyclerView.class);
    target.mine_new_empty_ll = Utils.findRequiredViewAsType(source, R.id.mine_new_empty_ll, "field 'mine_new_empty_ll'", LinearLayout.class);
    target.mine_news_forward = Utils.findRequiredViewAsType(source, R.id.mine_news_forward, "field 'mine_news_forward'", ImageView.class);
    target.height_ll = Utils.findRequiredViewAsType(source, R.id.height_ll, "field 'height_ll'", LinearLayout.class);
    target.weight_ll = Utils.findRequiredViewAsType(source, R.id.weight_ll, "field 'weight_ll'", LinearLayout.class);
    target.city_ll = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'city_ll'", LinearLayout.class);
    target.hobby_ll = Utils.findRequiredViewAsType(source, R.id.hobby_ll, "field 'hobby_ll'", LinearLayout.class);
    target.hope_ll = Utils.findRequiredViewAsType(source, R.id.hope_ll, "field 'hope_ll'", LinearLayout.class);
    target.brief_ll = Utils.findRequiredViewAsType(source, R.id.brief_ll, "field 'brief_ll'", LinearLayout.class);
    // One local variable is reused for each clickable view; the field assignment after each lookup
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f0901a6 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_ll, "method 'onViewClick'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followed_ll, "method 'onViewClick'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_news_rl, "method 'onViewClick'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // The target is captured and cleared before anything else, so a repeated call throws here
    // rather than touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.pullRefresh = null;
    target.tv_name = null;
    target.followed_iv = null;
    target.mine_avatar_iv = null;
    target.height_tv = null;
    target.weight_tv = null;
    target.hobby_tv = null;
    target.hope_tv = null;
    target.brief_tv = null;
    target.city_tv = null;
    target.followed_tv = null;
    target.recyclerView = null;
    target.mine_new_empty_ll = null;
    target.mine_news_forward = null;
    target.height_ll = null;
    target.weight_ll = null;
    target.city_ll = null;
    target.hobby_ll = null;
    target.hope_ll = null;
    target.brief_ll = null;

    // Each listener holds target, so removing it stops the views from keeping the activity
    // reachable.
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
