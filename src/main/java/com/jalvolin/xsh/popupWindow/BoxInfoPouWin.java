/*
 * Shows a full-width popup card for a drawn note from an OpenBoxBean and dims the host activity
 * until it is dismissed. The card holds an avatar, a nickname, a title chosen by sex, and optional
 * purpose, QQ, WeChat and brief rows. Each optional row is shown and filled only when its value is
 * non-empty, and hidden otherwise. The QQ and WeChat rows get their click listeners only when
 * shown. The caller's listener is attached to the close icon, and the home text gets
 * OpenBoxUserClickListener.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.listener.BoxInfoTouchListener;
import app.popup.listener.OpenBoxCopyQqClickListener;
import app.popup.listener.OpenBoxCopyWeChatClickListener;
import app.popup.listener.OpenBoxUserClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.OpenBoxBean;
import com.jalvolin.xsh.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class BoxInfoPouWin extends PopupWindow {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The context must be an Activity, because it is cast both to dim the window and to restore
     * it. bean must be non-null and must have a non-null sex.
     */
    public BoxInfoPouWin(Context context, OpenBoxBean bean, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_open_box_view, null);


        ImageView closeIv = view.findViewById(R.id.close_iv);

        ImageView avatarIv = view.findViewById(R.id.avatar_iv);

        TextView nickNameTv = view.findViewById(R.id.nickName_tv);

        TextView homeTv = view.findViewById(R.id.home_tv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        // Sex values 1 and 2 pick the two titles; any other value leaves the title text as the
        // layout defines it.
        if (bean.getSex().equals("1")) {
            titleTv.setText("抽到一张男生纸条");
        } else if (bean.getSex().equals("2")) {
            titleTv.setText("抽到一张女生纸条");
        }

        LinearLayout purposeLl = view.findViewById(R.id.purpose_ll);

        TextView purposeTv = view.findViewById(R.id.purpose_tv);

        LinearLayout qqLl = view.findViewById(R.id.qq_ll);
        TextView qqTv = view.findViewById(R.id.qq_tv);

        LinearLayout weChatLl = view.findViewById(R.id.wechatId_ll);

        TextView weChatTv = view.findViewById(R.id.wechatId_tv);

        LinearLayout briefLl = view.findViewById(R.id.brief_ll);

        TextView briefTv = view.findViewById(R.id.brief_tv);

        closeIv.setOnClickListener(listener);

        // The avatar is loaded with a circle crop only when a value is present; otherwise the
        // image view keeps its layout content.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(context).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).into(avatarIv);
        }
        nickNameTv.setText(bean.getNickName());
        if (!TextUtils.isEmpty(bean.getPurpose())) {
            purposeLl.setVisibility(View.VISIBLE);
            purposeTv.setText(bean.getPurpose());
        } else {
            purposeLl.setVisibility(View.GONE);
        }

        // An empty QQ value hides the row and attaches no listener. A non-empty value shows the
        // row, sets its text and attaches OpenBoxCopyQqClickListener.
        if (!TextUtils.isEmpty(bean.getQq())) {
            qqLl.setVisibility(View.VISIBLE);
            qqTv.setText(bean.getQq());

            qqLl.setOnClickListener(new OpenBoxCopyQqClickListener(context, bean));
        } else {
            qqLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getWechatId())) {
            weChatLl.setVisibility(View.VISIBLE);
            weChatTv.setText(bean.getWechatId());

            weChatLl.setOnClickListener(new OpenBoxCopyWeChatClickListener(context, bean));
        } else {
            weChatLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getBrief())) {
            briefLl.setVisibility(View.VISIBLE);
            briefTv.setText(bean.getBrief());
        } else {
            briefLl.setVisibility(View.GONE);
        }

        homeTv.setOnClickListener(new OpenBoxUserClickListener(context, bean));


        setOutsideTouchable(false);
        view.setOnTouchListener(BoxInfoTouchListener.instance);
        this.setContentView(view);


        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(AppUtils.getScreenWidth());
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(this);
                // 恢复背景透明度
                Activity activity = (Activity) context;
                // Dismissal restores full opacity, undoing the 0.5 alpha set at the end of the
                // constructor.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // 背景变暗
        Activity activity = (Activity) context;
        // Dims the activity to half opacity while the card is showing.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

    }
}
