/*
 * Butter Knife binding that fills MyNesActivity's four @BindView fields from a view tree and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup requires the id to exist and match the field type, otherwise binding fails.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.TitleBar;

public class MyNesActivity_ViewBinding implements Unbinder {
  private MyNesActivity target;

  public MyNesActivity_ViewBinding(MyNesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNesActivity_ViewBinding(MyNesActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_rlv, "field 'recyclerView'", RecyclerView.class);
    target.release_nes_ll = Utils.findRequiredViewAsType(source, R.id.release_nes_ll, "field 'release_nes_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyNesActivity target = this.target;
    // unbind may run only once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds these views after unbinding.
    target.title_bar = null;
    target.pullRefresh = null;
    target.recyclerView = null;
    target.release_nes_ll = null;
  }
}
