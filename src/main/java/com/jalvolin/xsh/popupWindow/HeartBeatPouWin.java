/*
 * Shows a full-width panel of recommended users as avatar-and-nickname cells in a three-column
 * grid, with close and heart-card buttons whose listeners receive this window and the context. The
 * host Activity is dimmed to half brightness while the panel is open. requestByType posts a
 * recommendation request for a given type and passes the response to HeartBeatResponseListener
 * together with this window, so results are handled outside this class.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.popup.listener.HeartBeatDismissListener;
import app.popup.listener.HeartBeatDownClickListener;
import app.popup.listener.HeartBeatResponseListener;
import app.popup.listener.HeartBeatSendClickListener;
import app.popup.listener.HeartBeatTouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.RecommendData;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 心动牌弹框
 */

public class HeartBeatPouWin extends PopupWindow {

    public static final int DEFAULT_VALUE = 0;

    public BaseQuickAdapter<RecommendData,BaseViewHolder> heartBeatAdapter;

    /**
     * context must be an Activity, since the end of the constructor casts it to dim the host
     * window. datas is handed straight to the adapter with setNewData.
     */
    public HeartBeatPouWin(Context context, List<RecommendData> datas) {

        View view = LayoutInflater.from(context).inflate(R.layout.pouwin_hear_beat, null);

        ImageView closeImg = view.findViewById(R.id.ic_close_iv);
        ImageView heartBeatImg = view.findViewById(R.id.ic_hear_beat_iv);
        RecyclerView rlv = view.findViewById(R.id.hear_beat_rlv);

        //关闭
        closeImg.setOnClickListener(new HeartBeatDownClickListener(this,context));

        //心动牌
        heartBeatImg.setOnClickListener(new HeartBeatSendClickListener(this,context));

        //选择对方
        rlv.setLayoutManager(new GridLayoutManager(context,3));
        // The grid has three columns, so seven recommendations fill two full rows and one cell of
        // a third.
        heartBeatAdapter = new HeartBeatAdapter(this, R.layout.item_hear_beat_view, context);
        rlv.setAdapter(heartBeatAdapter);

        heartBeatAdapter.setNewData(datas);

        setOutsideTouchable(true);
        view.setOnTouchListener(HeartBeatTouchListener.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new HeartBeatDismissListener(this,context));

        Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Wraps a single-entry map {"type": type} into a request body and sends it through the
     * recommendIm call. RequestFactory subscribes the ProgressObserver, which forwards the result
     * to a HeartBeatResponseListener built from this window and the given context. Each call
     * starts its own request.
     */
    public final void requestByType(Context context,String type){
        HashMap<String,String> params = AppHelper.singletonHashMap("type",type);
        RequestFactory mRequestFactory = RequestFactory.getInstance();
        ProgressObserver observer = new ProgressObserver(new HeartBeatResponseListener(this,context),context,false);
        mRequestFactory.toSubscribe(RetrofitHttpUtil.getApiService().recommendIm(mRequestFactory.createRequestBody(params)),observer);
    }

    /**
     * Binds one grid cell per RecommendData. Glide loads the avatar URL into item_iv as a circle
     * crop, showing ic_chg4 as the placeholder, and the nickname goes into item_tv.
     */
    public static class HeartBeatAdapter extends BaseQuickAdapter<RecommendData,BaseViewHolder>{
        public final Context context;
        public HeartBeatAdapter(HeartBeatPouWin win,int paramInt,Context paramContext){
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
}
