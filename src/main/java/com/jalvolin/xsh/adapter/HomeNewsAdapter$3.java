package com.jalvolin.xsh.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ImagesData;
import com.jalvolin.xsh.utils.AppUtils;

/**
 * Grid tile for posts with three or more images. It borrows size and corners from the parent
 * adapter.
 */
public class HomeNewsAdapter$3 extends BaseQuickAdapter<ImagesData, BaseViewHolder> {
    public final HomeNewsAdapter adapter;

    public HomeNewsAdapter$3(HomeNewsAdapter adapter, int layoutResId) {
        super(layoutResId);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder helper, ImagesData item) {
        ImageView cImage = (ImageView) helper.getView(R.id.item_image_iv);
        ViewGroup.LayoutParams layoutParams = cImage.getLayoutParams();
        // Every tile uses the same precomputed square size, so the grid columns line up.
        int size = this.adapter.gridImageSize;
        layoutParams.width = size;
        layoutParams.height = size;
        cImage.setLayoutParams(layoutParams);
        Glide.with(mContext).asDrawable().load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(this.adapter.cornerTransform)).apply(AppUtils.getDefaultRequestOptions()).into(cImage);
    }
}
