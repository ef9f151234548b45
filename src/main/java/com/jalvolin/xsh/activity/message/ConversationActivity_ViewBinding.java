/*
 * Wires the views of a ConversationActivity to its fields and sends clicks on four views to its
 * onViewClick method. The constructor looks up each view by id in the given root and stores it on
 * the activity. It also keeps the four clickable views in its own fields so unbind can detach
 * their listeners later. unbind can succeed only once after construction: it nulls the activity's
 * view fields, removes the click listeners and drops its own references.
 */
package com.jalvolin.xsh.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here marks the binding as already
     * released.
     */
    public ConversationActivity activity;
    /**
     * Kept so unbind can remove the listener set on the iv_right view.
     */
    public View rightView;
    public View avatarView;
    public View backView;
    public View cancelView;

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity activity, View v) {
        this.activity = activity;
        // findRequiredView throws if the id is absent from the layout, putting the quoted
        // description in the message, so a layout that drops any of these ids fails at bind time.
        activity.conversationTopView = Utils.findRequiredView(v, R.id.conversation_top_view, "field 'conversationTopView'");
        activity.tv_name = Utils.findRequiredViewAsType(v, R.id.tv_name, "field 'tv_name'", TextView.class);
        activity.tv_age = Utils.findRequiredViewAsType(v, R.id.tv_age, "field 'tv_age'", TextView.class);
        activity.tv_online = Utils.findRequiredViewAsType(v, R.id.tv_online, "field 'tv_online'", TextView.class);
        // Looked up once as a plain View, then cast for the field and reused as the click target,
        // so the field and the listener refer to the same view.
        View view = Utils.findRequiredView(v, R.id.iv_right, "field 'iv_right' and method 'onViewClick'");
        activity.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        rightView = view;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(v, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClick'");
        activity.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        avatarView = view;
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });

        activity.item_vip_iv = Utils.findRequiredViewAsType(v, R.id.item_vip_iv, "field 'item_vip_iv'", ImageView.class);
        activity.verify_iv = Utils.findRequiredViewAsType(v, R.id.verify_iv, "field 'verify_iv'", ImageView.class);
        activity.identity_iv = Utils.findRequiredViewAsType(v, R.id.identity_iv, "field 'identity_iv'", ImageView.class);
        activity.tip_tv = Utils.findRequiredViewAsType(v, R.id.tip_tv, "field 'tip_tv'", TextView.class);
        activity.help_title_rl = Utils.findRequiredViewAsType(v, R.id.help_title_rl, "field 'help_title_rl'", RelativeLayout.class);

        // For iv_back and cancel_tv only a click listener is bound, with no activity field; all
        // four listeners pass the clicked view to the same onViewClick.
        backView = Utils.findRequiredView(v, R.id.iv_back, "method 'onViewClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        cancelView = Utils.findRequiredView(v, R.id.cancel_tv, "method 'onViewClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        ConversationActivity activity = this.activity;
        // A second unbind finds activity already null and throws instead of touching views that
        // were already released.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.conversationTopView = null;
        activity.tv_name = null;
        activity.tv_age = null;
        activity.tv_online = null;
        activity.iv_right = null;
        activity.iv_avatar = null;
        activity.item_vip_iv = null;
        activity.verify_iv = null;
        activity.identity_iv = null;
        activity.tip_tv = null;
        activity.help_title_rl = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // callbacks that capture the activity.
        rightView.setOnClickListener(null);
        rightView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;

        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
