package com.jalvolin.xsh.popupWindow;

import android.content.Context;
import android.view.View;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.LocationRoamingActivity;

/**
 * Opens the location picker. The filter window stays open and keeps its current choices.
 */
public class FilterPouWin$1 implements View.OnClickListener{
	public final Context context;
	public FilterPouWin$1(FilterPouWin fPWin, Context context){
		this.context = context;
	}

	@Override
	public void onClick(View paramView){
		Context context = this.context;
		AppHelper.startActivityOf(context, LocationRoamingActivity.class);
	}
}
