package com.jalvolin.xsh.popupWindow;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.RecommendData;
import com.jalvolin.xsh.utils.AppUtils;

/**
 * Grid cell: binds the avatar, circle-cropped with the ic_chg4 placeholder options, and the
 * nickname. Both are set on every bind, so a recycled cell does not keep the previous entry's
 * picture or name.
 */
public class HeartBeatPouWin$1 extends BaseQuickAdapter<RecommendData,BaseViewHolder>{
	public final Context context;
	public HeartBeatPouWin$1(HeartBeatPouWin win,int paramInt,Context paramContext){
		super(paramInt);
		this.context = paramContext;
	}

	@Override
	public void convert(BaseViewHolder helper, RecommendData item){
		Glide.with(context).load(item.getAvatar()).apply(RequestOptions.circleCropTransform())
				.apply(AppUtils.getPlaceholderOptions(R.drawable.ic_chg4))
				.into((ImageView)helper.getView(R.id.item_iv));

		helper.setText(R.id.item_tv,item.getNickName());
	}
}
