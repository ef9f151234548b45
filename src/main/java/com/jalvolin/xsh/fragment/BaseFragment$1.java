package com.jalvolin.xsh.fragment;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * Holds the arguments for onShowFdialog so a confirm/cancel dialog can act later: confirm goes on
 * to onShowFdialog, cancel reloads VIP privilege.
 */
public class BaseFragment$1 implements DialogUtils.onSureCancelClick {
    public final BaseFragment fragment;
    public final String vipStatus;
    public final String oppositeId;
    public final String url;
    public final String pic;
    public final boolean isCache;
    public final MultiTransformation transformation;

    public BaseFragment$1(BaseFragment fragment, String vipStatus, String oppositeId, String url, String pic, boolean isCache, MultiTransformation transformation) {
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
