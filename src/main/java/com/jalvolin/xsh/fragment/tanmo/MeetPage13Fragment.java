/*
 * Shows a paged, pull-to-refresh list of users fetched with requestNormal, filtered by the string
 * fields and the page number that loadList turns into request parameters. onCreateView inflates
 * the layout, registers with EventBus and binds the views. onViewCreated then builds the image
 * transforms, adapter and listeners and makes the first request, and onDestroyView undoes the
 * binding and the registration. A filter event updates city, age and purpose, resets page to 1 and
 * reloads. Rows are drawn by startLoadHolder: when MFApplication.cityId is "0", rows after layout
 * position 3 get a masked name and a blurred avatar, and tapping them calls loadDefault instead of
 * showVipDialog.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.AppHelper;
import app.listener.tanmo.Page13ListResponseListener;
import app.listener.tanmo.Page13LoadMoreListener;
import app.listener.tanmo.Page13SwipeRefreshListener;
import app.listener.tanmo.Page13VipResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.EmptyView;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage13Fragment extends BaseFragment {
	@BindView(R.id.pullRefresh)
	public SwipeRefreshLayout pullRefresh;
	@BindView(R.id.meet_rlv)
	public RecyclerView recyclerView;
	@BindView(R.id.empty_view)
	public EmptyView emptyView;

	//查询条件
	public String cityId = "";
	/**
	 * These filters start empty, and loadList sends each one only when it is non-empty, so an
	 * empty value means no filter of that kind.
	 */
	public String age = "";
	public String purpose = "";
	public String disposition = "";
	//认证筛选
	public String realVerify = "";//真人
	public String nameVerify = "";//实名
	public String educationVerify = "";//学历

	/**
	 * Sent as the page parameter. Nothing in this class increments it; the filter event sets it
	 * back to 1.
	 */
	public int page = 1;
	public BaseQuickAdapter<NormalListBean, BaseViewHolder> adapter;

	/**
	 * Both transforms are built in onViewCreated, so they are null until then. avatarTransform is
	 * used for masked rows and cornerTransform is passed to showVipDialog.
	 */
	public MultiTransformation<Bitmap> avatarTransform;
	public MultiTransformation<Bitmap> cornerTransform;

	public View emptyLayout;

	public Unbinder unbinder;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated without a parent, so its root layout params are not applied here.
		View root = View.inflate(activity, R.layout.fragment_meet_page, null);
		//注册EventBus
		EventBus.getDefault().register(this);
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check covers a view that was destroyed before binding happened.
		if (unbinder != null) unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(EventMessage message) {
		String tag = message.getTag();
		// Only the filter tag is handled; other tags fall through and are ignored.
		switch (tag) {
			case "home_mett_filter_bean":
				// A null bean leaves every filter unchanged and triggers no reload. disposition
				// and the verify filters keep their previous values.
				FilterBean bean = (FilterBean) message.getObj();
				if (bean != null) {
					cityId = bean.getCityId();
					// The city id is stored in MFApplication.currentCityId, and onViewCreated reads it
					// back as the fallback when cityId is empty.
					MFApplication.currentCityId = bean.getCityId();
					age = bean.getAge();
					purpose = bean.getPurpose();
					// The page is reset so the filtered results start from the first page, and
					// true makes the request show progress.
					page = 1;
					loadList(true);
				}
				break;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//城市id如果为空 使用全局保存的城市id
		if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(MFApplication.currentCityId)) {
			cityId = MFApplication.currentCityId;
		}
		// The blur is applied before the circle crop, so masked avatars come out as blurred
		// circles.
		avatarTransform = new MultiTransformation<>(new BlurTransformation(20, 6), new CircleCrop());
		// The 8dp corner radius is converted to pixels for this context, with zero margin on all
		// four corners.
		cornerTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8.0F), 0, RoundedCornersTransformation.CornerType.ALL));
		pullRefresh.setOnRefreshListener(new Page13SwipeRefreshListener(this));
		emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
		// rootView becomes the list header. Neither view is attached to a parent at inflation.
		View rootView = getLayoutInflater().inflate(R.layout.top_empty_layout, null, false);
		ImageView imageView = emptyLayout.findViewById(R.id.iv_empty);
		TextView textView = emptyLayout.findViewById(R.id.tv_empty);
		textView.setText("\u6682\u65e0\u6570\u636e~");
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_122_view) {
			@Override
			protected void convert(BaseViewHolder helper, NormalListBean item) {
				// Binding is delegated to startLoadHolder, using the adapter's own context.
				startLoadHolder(mContext, helper, item);
			}
		};
		//加载更多
		adapter.setOnLoadMoreListener(new Page13LoadMoreListener(this), recyclerView);
		adapter.setEmptyView(emptyLayout);
		// The header sits at index 0, so it takes layout position 0, and data rows start at
		// position 1; the position checks in startLoadHolder count from there.
		adapter.addHeaderView(rootView,0);
		AppHelper.setEmptyLoadMoreView(adapter);
		recyclerView.setAdapter(adapter);
		//加载数据
		loadList(true);
	}

	/**
	 * Picks the masked or normal look from the row's layout position, then fills the shared
	 * fields. Example with cityId "0": data rows 1 to 3 (positions 1 to 3) show normally, position
	 * 3 also shows verify_ll, and the fourth row onward (position 4+) is masked.
	 */
	void startLoadHolder(Context context, BaseViewHolder helper, NormalListBean item) {
		int layoutPosition = helper.getLayoutPosition();
		if (MFApplication.cityId.equals("0")) {
			if (layoutPosition > 3) {
				//界面内容替换
				everywhereShow(context, helper, item);
			} else {
				normalShow(context, helper, item);
			}
		} else {
			normalShow(context, helper, item);
		}
		if (MFApplication.cityId.equals("0") && layoutPosition == 3) {
			helper.setGone(R.id.verify_ll, true);//显示
		} else {
			helper.setGone(R.id.verify_ll, false);//隐藏
		}
		//最后更新时间
		helper.setText(R.id.item_newest_tv, item.getNewest());
		//距离
		if (!TextUtils.isEmpty(item.getDistance())) {
			helper.setGone(R.id.distance_ly, true);
			helper.setText(R.id.distance_tv, item.getDistance());
		} else {
			helper.setGone(R.id.distance_ly, false);
		}
		//性别
		if ("1".equals(item.getSex())) {
			helper.setImageResource(R.id.item_info_gender_img, R.drawable.list_near_malegod_icon);
			helper.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_boy_bg);
		} else {
			helper.setImageResource(R.id.item_info_gender_img, R.drawable.meet_sex_girl_icon);
			helper.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_sex_bg);
		}
		// Joining with an empty string turns the age into text, so the CharSequence overload of
		// setText is used.
		helper.setText(R.id.item_info_sex_tv, item.getAge() + "");
		//信息
		if (TextUtils.isEmpty(item.getMore())) {
			helper.setGone(R.id.list_item_info_tv, false);
		} else {
			helper.setText(R.id.list_item_info_tv, item.getMore());
			helper.setGone(R.id.list_item_info_tv, true);
		}
		//vip
		if (item.getVipLevel().equals("0")) {
			helper.setGone(R.id.ic_badge_vip_1, false);
			helper.setTextColor(R.id.item_name_tv, Color.parseColor("#333333"));
		} else {
			helper.setGone(R.id.ic_badge_vip_1, true);
			helper.setTextColor(R.id.item_name_tv, Color.parseColor("#F10306"));
		}
		//真人认证
		if ("1".equals(item.getVerifyType())) {
			helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
		} else {
			helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
		}
		//女神
		if ("2".equals(item.getIdentity())) {
			helper.setGone(R.id.ic_badge_goddess_img, true);
		} else {
			helper.setGone(R.id.ic_badge_goddess_img, false);
		}
		// The listener is set again on every bind, replacing the one left on a recycled holder. It
		// keeps the layoutPosition captured at bind time.
		helper.getView(R.id.meet_item_sec_ly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MFApplication.cityId.equals("0")) {
					// This matches the display split: masked rows request the VIP privilege, and
					// the others open the dialog for that user.
					if (layoutPosition > 3) {
						loadDefault();
					} else {
						showVipDialog("3", item.getUserId(), item.getAvatar(), cornerTransform);
					}
				} else {
					showVipDialog("3", item.getUserId(), item.getAvatar(), cornerTransform);
				}
			}
		});

		// verify_ll is visible only on the position-3 row, so only that row can actually reach
		// this listener.
		helper.getView(R.id.verify_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDefault();
			}
		});
	}

	/**
	 * Masks the row: the name becomes asterisks and the avatar is blurred and circled, with the
	 * default head drawn if the load fails.
	 */
	private void everywhereShow(Context context, BaseViewHolder helper, NormalListBean item) {
		helper.setText(R.id.item_name_tv, "****");
		Glide.with(context).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(avatarTransform)).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) helper.getView(R.id.item_avatar_iv));
	}

	/**
	 * Shows the real avatar, circle-cropped with the same error fallback, and the nickname.
	 */
	private void normalShow(Context context, BaseViewHolder helper, NormalListBean item) {
		//头像
		Glide.with(context).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) helper.getView(R.id.item_avatar_iv));
		//昵称
		helper.setText(R.id.item_name_tv, item.getNickName());

	}

	//请求列表数据
	public final void loadList(boolean loading) {
		// Stops any pull-to-refresh spinner first. From here, the loading flag passed to
		// ProgressObserver controls whether progress is shown.
		pullRefresh.setRefreshing(false);
		// This is a raw map because its values mix strings with the Integer page.
		HashMap map = new HashMap<>();
		map.put("type", "new");
		//城市
		if (!TextUtils.isEmpty(cityId)) {
			map.put("cityId", cityId);
		}
		//年龄
		if (!TextUtils.isEmpty(age)) {
			map.put("age", age);
		}
		//目的
		if (!TextUtils.isEmpty(purpose)) {
			map.put("purpose", purpose);
		}
		if (!TextUtils.isEmpty(disposition)) {
			map.put("disposition", disposition);
		}
		//认证筛选
		if (!TextUtils.isEmpty(realVerify)) {
			map.put("realVerify", realVerify);
		}
		if (!TextUtils.isEmpty(nameVerify)) {
			map.put("nameVerify", nameVerify);
		}
		if (!TextUtils.isEmpty(educationVerify)) {
			map.put("educationVerify", educationVerify);
		}
		map.put("page", page);
		// The response goes to Page13ListResponseListener, which is given this fragment.
		requestFactory.requestNormal(map, new ProgressObserver<>(new Page13ListResponseListener(this), activity, loading));
	}

	public void loadDefault() {
		HashMap<String, String> map = new HashMap<>();
		// The request has no parameters and always shows progress. Its result goes to
		// Page13VipResponseListener with this fragment.
		RequestFactory.getInstance().requestVipPrivilege(map, new ProgressObserver<>(new Page13VipResponseListener(this), activity, true));
	}
}
