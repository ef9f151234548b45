package com.jalvolin.xsh.popupWindow;

import android.view.View;

import com.jalvolin.xsh.bean.FilterBean;

public class FilterPouWin$3 implements View.OnClickListener{
	public final FilterPouWin win;
	public final FilterPouWin.FilterOnClickListener listener;

	public FilterPouWin$3(FilterPouWin filterPouWin,FilterPouWin.FilterOnClickListener paramFilterOnClickListener){
		win = filterPouWin;
		listener = paramFilterOnClickListener;
	}

	@Override
	public void onClick(View paramView){
		// Builds a new bean instead of editing the one passed in. The listener is called before
		// dismiss, so it runs while the window is still showing.
		FilterBean filterBean = new FilterBean();
		filterBean.setCityId(win.cityId);
		filterBean.setAge(win.age);
		filterBean.setVerify(win.verifyIndex);
		filterBean.setPurpose(win.purpose);
		filterBean.setCity(win.city);
		filterBean.setAge_p(win.ageIndex);
		filterBean.setPurpose_p(win.purposeIndex);
		listener.onFilterSelected(filterBean);
		win.dismiss();
	}
}
