/*
 * Binds TopicActivity's title, tab strip and pager by id at construction, and routes back-icon
 * taps through a debounced listener to onViewClick. The back view is kept so unbind can remove its
 * listener. unbind clears the three fields and that listener once, and throws on a second call.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.PagerSlidingTabStrip;

public class TopicActivity_ViewBinding implements Unbinder {
   public TopicActivity target;
   public View backView;

   @UiThread
   public TopicActivity_ViewBinding(final TopicActivity target, View source) {
       this.target = target;
       target.topic_name_tv = Utils.findRequiredViewAsType(source,
               R.id.topic_name_tv, "field 'topic_name_tv'", TextView.class);
       target.strip = Utils.findRequiredViewAsType(source, R.id.topic_psts, "field 'strip'", PagerSlidingTabStrip.class);
       target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'viewPager'",
               ViewPager.class);
       // The same iv_back id must match the case in onViewClick, or the tap is received but
       // ignored.
       backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
       backView.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View clickedView) {
               target.onViewClick(clickedView);
           }
       });
   }

   @Override
   @CallSuper
   public void unbind() {
       TopicActivity target = this.target;
       // A second unbind finds no target and throws rather than silently doing nothing.
       if (target == null) {
           throw new IllegalStateException("Bindings already cleared.");
       } else {
           this.target = null;
           target.topic_name_tv = null;
           target.strip = null;
           target.viewPager = null;
           // Detaching the listener drops the anonymous class's reference to the activity.
           backView.setOnClickListener((View.OnClickListener)null);
           backView = null;
       }
   }
}
