/*
 * Binds ReportActivity's views by id when it is constructed and sends clicks on the back and
 * submit views to onViewClick through debounced listeners, which ignore rapid repeat taps. It
 * keeps the two clickable views so that unbind can detach their listeners, and it throws if unbind
 * is called a second time.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ReportActivity_ViewBinding implements Unbinder {
   public ReportActivity target;
   public View backView;
   public View commitView;

   @UiThread
   public ReportActivity_ViewBinding(final ReportActivity target, View source) {
       this.target = target;
       // Each findRequiredView call fails at once if the layout lacks the id, so a renamed id
       // breaks binding rather than leaving a field null.
       target.report_top_view = Utils.findRequiredView(source, R.id.report_top_view, "field 'report_top_view'");
       target.report_title_rlv = Utils.findRequiredViewAsType(source, R.id.report_title_rlv, "field 'report_title_rlv'", RecyclerView.class);
       target.report_img_rlv = Utils.findRequiredViewAsType(source, R.id.report_img_rlv, "field 'report_img_rlv'", RecyclerView.class);
       target.report_content_et = Utils.findRequiredViewAsType(source, R.id.report_content_et, "field 'report_content_et'", EditText.class);
       target.photo_ll = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photo_ll'", LinearLayout.class);
       backView = Utils.findRequiredView(source, R.id.iv_topic_list_back, "method 'onViewClick'");
       backView.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View clickedView) {
               target.onViewClick(clickedView);
           }
       });
       // Both clicks reach the same onViewClick, which switches on the view id, so the ids bound
       // here must match the case labels there.
       commitView = Utils.findRequiredView(source, R.id.commit_report_tv, "method 'onViewClick'");
       commitView.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View clickedView) {
               target.onViewClick(clickedView);
           }
       });
   }

   @Override
   @CallSuper
   public void unbind() {
       // The target is cleared before the fields, so a second call finds it null and throws
       // instead of clearing twice.
       ReportActivity target = this.target;
       if (target == null) {
           throw new IllegalStateException("Bindings already cleared.");
       } else {
           this.target = null;
           target.report_top_view = null;
           target.report_title_rlv = null;
           target.report_img_rlv = null;
           target.report_content_et = null;
           target.photo_ll = null;
           // The listeners are removed so the views no longer hold the activity through the
           // anonymous click classes.
           backView.setOnClickListener((View.OnClickListener)null);
           backView = null;
           commitView.setOnClickListener((View.OnClickListener)null);
           commitView = null;
       }
   }
}
