package com.jalvolin.xsh.popupWindow;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.application.MFApplication;

public class FilterPouWin$2 implements View.OnClickListener{
	public final FilterPouWin win;
	public FilterPouWin$2(FilterPouWin paramFilterPouWin){
		win = paramFilterPouWin;
	}

	@Override
	public void onClick(View paramView){
		if (win.filterBean!=null){
			win.cityTextView.setText("当前位置："+win.filterBean.getCity());
			win.cityId = win.filterBean.getCityId();
			win.city = win.filterBean.getCity();
		}else if (!TextUtils.isEmpty(MFApplication.nickname)){
			win.cityTextView.setText("当前位置："+MFApplication.nickname);
			win.city = MFApplication.nickname;
			win.cityId = MFApplication.avatarUrl;
		}else {
			win.cityTextView.setText("");
		}
		// Every row goes back to -1, so no position matches and all show unselected. The adapters
		// are refreshed afterwards, or the old highlights stay on screen.
		win.ageIndex = -1;
		win.age = "";
		win.verifyIndex = -1;
		win.purposeIndex = -1;
		win.purpose = "";
		win.ageAdapter.notifyDataSetChanged();
		win.verifyAdapter.notifyDataSetChanged();
		win.purposeAdapter.notifyDataSetChanged();
	}
}
