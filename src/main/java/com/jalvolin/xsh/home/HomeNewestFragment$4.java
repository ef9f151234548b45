package com.jalvolin.xsh.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.HotTopicData;

/**
 * Topic strip adapter. It reads imageTransformation from the fragment at bind time, so the
 * transformation must exist before any item binds.
 */
public class HomeNewestFragment$4 extends BaseQuickAdapter<HotTopicData, BaseViewHolder> {
  public final HomeNewestFragment fragment;

  public HomeNewestFragment$4(HomeNewestFragment fragment, int layoutResId) {
    super(layoutResId);
    this.fragment = fragment;
  }
  
  @Override
  public void convert(BaseViewHolder helper, HotTopicData item) {
    // An empty image path skips the load only; the name below is always set.
    if (!TextUtils.isEmpty(item.getImagePath()))
      Glide.with(mContext).load(item.getImagePath()).apply(RequestOptions.bitmapTransform(this.fragment.imageTransformation)).into((ImageView) helper.getView(R.id.item_bg_iv)); 
    helper.setText(R.id.item_name_tv, item.getName());
  }
}
