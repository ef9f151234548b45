/*
 * Wires a UserHomeActivity to its inflated layout. The constructor looks up each required view in
 * source by id, stores typed references in the activity's fields and attaches debounced click
 * listeners that all forward to target.onViewClick. Every clickable view is also kept in one of
 * the binding's own view* fields so that unbind can detach its listener later. The constructor
 * must run once on the UI thread before activity code reads those fields. unbind may run only once
 * after that, and it clears the activity fields and the listeners together.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public UserHomeActivity target;

    /**
     * Each view* field holds one of the eleven clickable views so unbind can remove its listener.
     * For the five views bound only by method (iv_back, chat_ll, mine_news_ll, basic_infor_ll and
     * other_info_ll), this is the only reference kept anywhere.
     */
    public View viewIvBack;

    public View viewUserReleaseImg;

    public View viewChatLl;

    public View viewMineNewsLl;

    public View viewImpressionIv;

    public View viewFollowedLl;

    public View viewIvRight;

    public View viewMineAvatarIv;

    public View viewWxChatSeeLl;

    public View viewBasicInforLl;

    public View viewOtherInfoLl;

    /**
     * Every lookup here is required. If an id is missing from source, or a view has the wrong
     * class, the library throws with the quoted description. A layout change that removes or
     * retypes one of these ids therefore fails at bind time rather than at first use.
     */
    @UiThread
    public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the type check in one step, and it is used
        // for views that need no click handler.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Click-bound views are fetched untyped first because the same View is used three times:
        // cast into the activity field, saved in viewIvRight for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClick'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        viewIvRight = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread after a handled click, so a rapid double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view to the same onViewClick, so that method
                // can only tell the eleven views apart by their ids.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_avatar_iv, "field 'mine_avatar_iv' and method 'onViewClick'");
        target.mine_avatar_iv = Utils.castView(view, R.id.mine_avatar_iv, "field 'mine_avatar_iv'", ImageView.class);
        viewMineAvatarIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.followed_ll, "field 'followed_ll' and method 'onViewClick'");
        target.followed_ll = Utils.castView(view, R.id.followed_ll, "field 'followed_ll'", LinearLayout.class);
        viewFollowedLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.followed_iv = Utils.findRequiredViewAsType(source, R.id.followed_iv, "field 'followed_iv'", ImageView.class);
        target.followed_num_tv = Utils.findRequiredViewAsType(source, R.id.followed_num_tv, "field 'followed_num_tv'", TextView.class);
        // Only checked for presence; not stored on the activity.
        Utils.findRequiredViewAsType(source, R.id.identity_iv, "field 'identity_iv'", ImageView.class);
        // Some field names differ from their ids here: recyclerView comes from mine_rlv,
        // tl_tag_recyclerview from tcl_tag_recyclerview, and viewPager from avatar_vp. Search by
        // id when tracing a view from the layout to the activity.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_rlv, "field 'recyclerView'", RecyclerView.class);
        target.tl_tag_recyclerview = Utils.findRequiredViewAsType(source, R.id.tcl_tag_recyclerview, "field 'tl_tag_recyclerview'", RecyclerView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        target.photo_rlv = Utils.findRequiredViewAsType(source, R.id.photo_rlv, "field 'photo_rlv'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.avatar_vp, "field 'viewPager'", ViewPager.class);
        target.photo_view_rl = Utils.findRequiredViewAsType(source, R.id.photo_view_rl, "field 'photo_view_rl'", RelativeLayout.class);
        target.photo_vp = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'photo_vp'", ViewPager.class);
        target.mine_title_tv = Utils.findRequiredViewAsType(source, R.id.mine_title_tv, "field 'mine_title_tv'", TextView.class);
        target.mine_rlv_tv = Utils.findRequiredViewAsType(source, R.id.mine_rlv_tv, "field 'mine_rlv_tv'", TextView.class);
        target.basic_info_iv = Utils.findRequiredViewAsType(source, R.id.basic_info_iv, "field 'basic_info_iv'", ImageView.class);
        target.other_info_iv = Utils.findRequiredViewAsType(source, R.id.other_info_iv, "field 'other_info_iv'", ImageView.class);
        target.hope_tv = Utils.findRequiredViewAsType(source, R.id.hope_tv, "field 'hope_tv'", TextView.class);
        target.purpose_tv = Utils.findRequiredViewAsType(source, R.id.purpose_tv, "field 'purpose_tv'", TextView.class);
        target.salary_tv = Utils.findRequiredViewAsType(source, R.id.salary_tv, "field 'salary_tv'", TextView.class);
        target.dispositionTa_tv = Utils.findRequiredViewAsType(source, R.id.dispositionTa_tv, "field 'dispositionTa_tv'", TextView.class);
        target.disposition_tv = Utils.findRequiredViewAsType(source, R.id.disposition_tv, "field 'disposition_tv'", TextView.class);
        // Among the views bound between tl_tag_recyclerview and wechatVerify_tv, impression_iv is
        // the only one that gets a click listener; the rest are display-only fields.
        view = Utils.findRequiredView(source, R.id.impression_iv, "field 'impression_iv' and method 'onViewClick'");
        target.impression_iv = Utils.castView(view, R.id.impression_iv, "field 'impression_iv'", ImageView.class);
        viewImpressionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.verify_icon = Utils.findRequiredViewAsType(source, R.id.verify_icon, "field 'verify_icon'", ImageView.class);
        target.verify_tv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verify_tv'", TextView.class);
        target.identity_icon = Utils.findRequiredViewAsType(source, R.id.identity_icon, "field 'identity_icon'", ImageView.class);
        target.identity_tv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'identity_tv'", TextView.class);
        target.verified_icon = Utils.findRequiredViewAsType(source, R.id.verified_icon, "field 'verified_icon'", ImageView.class);
        target.verified_tv = Utils.findRequiredViewAsType(source, R.id.verified_tv, "field 'verified_tv'", TextView.class);
        target.educationVerify_icon = Utils.findRequiredViewAsType(source, R.id.educationVerify_icon, "field 'educationVerify_icon'", ImageView.class);
        target.educationVerify_tv = Utils.findRequiredViewAsType(source, R.id.educationVerify_tv, "field 'educationVerify_tv'", TextView.class);
        target.wechat_icon = Utils.findRequiredViewAsType(source, R.id.wechat_icon, "field 'wechat_icon'", ImageView.class);
        target.wechatVerify_tv = Utils.findRequiredViewAsType(source, R.id.wechatVerify_tv, "field 'wechatVerify_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wx_chat_see_ll, "field 'wx_chat_see_ll' and method 'onViewClick'");
        target.wx_chat_see_ll = Utils.castView(view, R.id.wx_chat_see_ll, "field 'wx_chat_see_ll'", LinearLayout.class);
        viewWxChatSeeLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_release_img, "field 'user_release_img' and method 'onViewClick'");
        target.user_release_img = Utils.castView(view, R.id.user_release_img, "field 'user_release_img'", ImageView.class);
        viewUserReleaseImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here on the views have no activity field, so viewIvBack and the view* fields that
        // follow keep the only references. The description string names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_ll, "method 'onViewClick'");
        viewChatLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_news_ll, "method 'onViewClick'");
        viewMineNewsLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.basic_infor_ll, "method 'onViewClick'");
        viewBasicInforLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_info_ll, "method 'onViewClick'");
        viewOtherInfoLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set, so the activity holds no bound views afterwards.
     * Calling unbind a second time throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later unbind call hits the check above.
        this.target = null;

        // identity_iv is absent from this list because the constructor never stored it.
        target.tv_name = null;
        target.iv_right = null;
        target.mine_avatar_iv = null;
        target.followed_ll = null;
        target.followed_iv = null;
        target.followed_num_tv = null;
        target.recyclerView = null;
        target.tl_tag_recyclerview = null;
        target.bottom_ll = null;
        target.photo_rlv = null;
        target.viewPager = null;
        target.photo_view_rl = null;
        target.photo_vp = null;
        target.mine_title_tv = null;
        target.mine_rlv_tv = null;
        target.basic_info_iv = null;
        target.other_info_iv = null;
        target.hope_tv = null;
        target.purpose_tv = null;
        target.salary_tv = null;
        target.dispositionTa_tv = null;
        target.disposition_tv = null;
        target.impression_iv = null;
        target.verify_icon = null;
        target.verify_tv = null;
        target.identity_icon = null;
        target.identity_tv = null;
        target.verified_icon = null;
        target.verified_tv = null;
        target.educationVerify_icon = null;
        target.educationVerify_tv = null;
        target.wechat_icon = null;
        target.wechatVerify_tv = null;
        target.wx_chat_see_ll = null;
        target.user_release_img = null;

        // Listeners are removed through the saved view* references because the activity fields
        // above are already null, and five of these views never had an activity field. Without
        // this step the views would keep anonymous listeners that capture target.
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewMineAvatarIv.setOnClickListener(null);
        viewMineAvatarIv = null;
        viewFollowedLl.setOnClickListener(null);
        viewFollowedLl = null;
        viewImpressionIv.setOnClickListener(null);
        viewImpressionIv = null;
        viewWxChatSeeLl.setOnClickListener(null);
        viewWxChatSeeLl = null;
        viewUserReleaseImg.setOnClickListener(null);
        viewUserReleaseImg = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewChatLl.setOnClickListener(null);
        viewChatLl = null;
        viewMineNewsLl.setOnClickListener(null);
        viewMineNewsLl = null;
        viewBasicInforLl.setOnClickListener(null);
        viewBasicInforLl = null;
        viewOtherInfoLl.setOnClickListener(null);
        viewOtherInfoLl = null;
    }
}
