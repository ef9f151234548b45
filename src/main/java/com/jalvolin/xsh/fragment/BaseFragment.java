/*
 * Base fragment that works out whether it is really visible to the user and shares that with a
 * nested child fragment, and it also runs the VIP and visit request flows. The visibility result
 * comes from lifecycle start/stop, hidden changes, the user-visible hint, window attachment of the
 * root view and the parent's own `visible` flag. Each change is pushed through
 * `visibilityListener`, a single slot that a child fills when it attaches, so the last child
 * attached is the only one notified. Layout inflation and ButterKnife binding depend on
 * `getLayoutId`. `UnlockContactListener` sends dialog buttons into `onShowFdialog` or `loadData`.
 */
package com.jalvolin.xsh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.listener2.VipPrivilegeCallback;
import app.listener2.WechatInfoCallback;
import app.text.AppHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.HashMap;

public class BaseFragment extends Fragment implements View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener{

    public static final int DEFAULT_TYPE = 0;

    public View rootView;
    public FragmentActivity activity;
    public BaseFragment parentFragment;
    /**
     * Set by a child in its `onAttach` and cleared in its `onDetach`; it holds one listener, so a
     * second child replaces the first.
     */
    public OnFragmentVisibilityChangedListener visibilityListener;
    public RequestFactory requestFactory = RequestFactory.getInstance();
    public Unbinder unbinder;
    /**
     * Never reset, so `onFirstResume` runs once per instance, not once per view.
     */
    public boolean resumed;
    /**
     * Stands in for parent visibility when there is no parent fragment; true only between
     * `onStart` and `onStop`.
     */
    public boolean started = false;
    /**
     * Current computed visibility; child fragments read it as their parent's visibility.
     */
    public boolean visible = false;

    public BaseFragment() {
        getClass().getSimpleName();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        updateVisibility(visible);
    }

    // Visible only while the parent (or this fragment when it has none) is visible, the view is shown and the user hint is set.
    public final void updateVisibility(boolean visible) {
        // The argument only triggers a check: when it already matches the current state nothing is
        // recomputed; otherwise the real value is rebuilt from the three conditions and may differ
        // from the argument.
        if (visible == this.visible) {
            return;
        }
        boolean parentVisible = parentFragment == null ? started : parentFragment.visible;
        boolean nextVisible = parentVisible && super.isVisible() && getUserVisibleHint();
        if (nextVisible != this.visible) {
            this.visible = nextVisible;
            notifyVisibilityChanged(nextVisible);
        }
    }
    public void onFirstResume() {}

    /**
     * Sends an empty parameter map; the dialog's confirm button and
     * `UnlockContactListener.onCancel` both end up here.
     */
    public void loadData() {
        HashMap<String, String> fParam = new HashMap<>();
        RequestFactory.getInstance().requestVipPrivilege(fParam, new ProgressObserver<>(new VipPrivilegeCallback(this), activity, true));
    }

    public final void requestVisit(String opType, String userIds, String Url, String pic, boolean isCache, MultiTransformation<Bitmap> transformation) {
        // Request parameters are `oppositeId` and `type`; the callback gets the URL, type, cache
        // flag, transformation, ids and picture, so it can show the result.
        HashMap<String,String> param3 = AppHelper.pairHashMap("oppositeId",userIds,"type" , opType);
        requestFactory.requestWechat(param3,new ProgressObserver<>(new WechatInfoCallback(this, Url, opType, isCache, transformation, userIds, pic), activity,true));
    }
    public void showVipDialog(String vipStatus, String userIds, String uris, MultiTransformation<Bitmap> transformation){
        // Throws NumberFormatException if `vipStatus` or `MFApplication.latitude` is not an int;
        // when `vipStatus` equals `MFApplication.unreadCount` only a toast appears.
        if(Integer.parseInt(vipStatus) ==  MFApplication.unreadCount){
            Toaster.show(activity,"对方设置了仅异性可查看");
        }else {
            int status = Integer.parseInt(MFApplication.latitude);
            // Zero or negative shows the dialog; any positive value opens the user's home page
            // directly.
            if(status <= 0) {
                DialogUtils.onSureClick click = this::loadData;
                Dialog dialog = new Dialog(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_info_view, null);
                dialog.setContentView(view);
                // Not cancelable, so the dialog closes only through its two buttons.
                dialog.setCancelable(false);
                ImageView avatarView = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.avatar_iv);
                ImageView closeView = view.findViewById(R.id.ic_tips_close);
                RequestManager manager = Glide.with((Context) activity);
                GlideUrl glideUrl = AppUtils.glideUrl(uris);
                RequestBuilder builder = manager.asDrawable();
                builder = builder.load(glideUrl);
                builder.apply(RequestOptions.bitmapTransform(transformation)).into(avatarView);
                TextView surplusView = view.findViewById(R.id.surplus_num_tv);
                TextView openVipView = view.findViewById(R.id.open_vip_tv);
                surplusView.setText(AppHelper.newStringBuilder("每天只可查看").append(MFApplication.dailyViewLimit)
                        .append("次资料").toString());
                // Confirm closes the dialog and runs `loadData`, held in `click`; the close button
                // only dismisses it.
                openVipView.setOnClickListener(new DialogUtils.SureButtonListener(click, dialog));
                closeView.setOnClickListener(new DialogUtils.CloseButtonListener(dialog));
                dialog.show();
            }else {
                UserHomeActivity.start(activity, userIds);
            }
        }
    }

    /**
     * Both vipStatus and MFApplication.balance must parse as ints. For example, "10" against
     * "5" opens the wallet, and "10" against "10" requests the visit with type "1".
     */
    public final void onShowFdialog(String vipStatus, String oppositeId, String Uri,String pic,boolean isCache,MultiTransformation<Bitmap> transformation) {
        int status = Integer.parseInt(vipStatus);
        int money = Integer.parseInt(MFApplication.balance);
        if(money < status){
            // The `<oppositeId>_w` entry is written only when it is missing or empty, so later
            // low-balance taps keep the first value; the wallet opens either way.
            String key = oppositeId + "_w";
            String r_key = (String) SPUtils.get(key,"");
            if(TextUtils.isEmpty(r_key)){
                SPUtils.putDefault(oppositeId + "_w",oppositeId);
            }
            WalletActivity.start(activity);
        }else {
            requestVisit("1",oppositeId,Uri,pic,isCache,transformation);
        }
    }

    /**
     * Subclasses can override this to react to visibility; by default it only forwards to the
     * registered child.
     */
    public void notifyVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof BaseFragment) {
            this.parentFragment = (BaseFragment) parent;
            // The listener is registered before the first visibility check, so the child is linked
            // to the parent before any state change.
            this.parentFragment.visibilityListener = this;
        }
        updateVisibility(true);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `activity` stays null until this runs, so the request and dialog helpers need `onCreate`
        // to have happened first.
        activity = getActivity();
    }
    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero layout id skips inflation and binding, which leaves `unbinder` null; with the
        // no-argument constructor the superclass returns null here.
        if (getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(BaseFragment.this, rootView);
            return rootView;
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Bound views are released before the superclass tears down the view; `unbinder` keeps its
        // reference afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The parent's slot is cleared first, then visibility is recomputed while `parentFragment`
        // is still set, and only then is the reference dropped.
        if (parentFragment != null) {
            parentFragment.visibilityListener = null;
        }
        super.onDetach();
        updateVisibility(false);
        parentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            onFirstResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // `started` must be set before the check, because a fragment with no parent uses it as its
        // parent visibility.
        started = true;
        updateVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        updateVisibility(false);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        updateVisibility(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window attach and detach events for the root view go through this fragment from here on.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The listener removes itself on the first detach, so later attach events for this view no
        // longer update visibility.
        v.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isVisibleToUser);
    }

    /**
     * Holds the arguments for `onShowFdialog`: confirm runs the balance check and visit request,
     * and cancel falls back to `loadData`.
     */
    public static class UnlockContactListener implements DialogUtils.onSureCancelClick {
        public final BaseFragment fragment;
        public final String vipStatus;
        public final String oppositeId;
        public final String url;
        public final String pic;
        public final boolean isCache;
        public final MultiTransformation transformation;

        public UnlockContactListener(BaseFragment fragment, String vipStatus, String oppositeId, String url, String pic, boolean isCache, MultiTransformation transformation) {
            this.fragment = fragment;
            this.vipStatus = vipStatus;
            this.oppositeId = oppositeId;
            this.url = url;
            this.pic = pic;
            this.isCache = isCache;
            this.transformation = transformation;
        }

        @Override
        public void onSure() {
            fragment.onShowFdialog(vipStatus, oppositeId, url, pic, isCache, transformation);
        }

        @Override
        public void onCancel() {
            fragment.loadData();
        }
    }
}
