package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;

public class FilterPouWin$4 implements PopupWindow.OnDismissListener{
	public final FilterPouWin win;
	public final Context context;
	public FilterPouWin$4(FilterPouWin paramFilterPouWin,Context paramContext){
		win = paramFilterPouWin;
		context = paramContext;
	}

	@Override
	public void onDismiss(){
		EventBus.getDefault().unregister(this);
		//恢复背景亮度
		Activity activity = (Activity)context;
		final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().setAttributes(lp);
	}
}
