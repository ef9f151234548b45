/*
 * Asks a new user to pick male or female and lets them move on only through a confirmation dialog
 * once a choice is made. sexValue stays "0" until one of the two rows is tapped. The back key, the
 * back icon and the confirm button all check it before showing the dialog, whose confirm action
 * goes to SexConfirmListener.
 */
package com.jalvolin.xsh.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bind.SexConfirmListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择性别页面
 */
public class SexChooseActivity extends BaseActivity {
    @BindView(R.id.sex_sure_tv)
    public TextView sex_sure_tv;
    @BindView(R.id.sex_male_chose_iv)
    public ImageView sex_male_chose_iv;
    @BindView(R.id.sex_famale_chose_iv)
    public ImageView sex_famale_chose_iv;

    /**
     * "0" means no choice yet, and every exit path compares against it.
     */
    public String sexValue = "0";  //性别 1：男 2：女

    public static void action(Context context) {
        context.startActivity(new Intent(context, SexChooseActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sex_choose);
    }

    @Override
    public void initViews() {
        // Logs an analytics event each time the views are set up.
        MobclickAgent.onEvent(activity, "Sex_Selent");
    }

    /**
     * Back is always consumed, so the key never closes the page: with no choice it shows a toast,
     * otherwise the dialog.
     */
    @Override
    public boolean onKeyDown(int i,KeyEvent event) {
        if(i == KeyEvent.KEYCODE_BACK) {
            if(sexValue.equals("0")){
                Toaster.show(getApplicationContext(),"\u8bf7\u5148\u9009\u62e9\u6027\u522b");
            }else{
                showConfirmDialog();
            }
            return true;
        }
        return false;
    }


    @OnClick({R.id.iv_back,R.id.sex_male_rl,R.id.sex_famale_rl,R.id.sex_sure_tv})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                if(sexValue.equals("0")){
                    Toaster.show(getApplicationContext(),"\u8bf7\u5148\u9009\u62e9\u6027\u522b");
                }else{
                    showConfirmDialog();
                }
                break;
            case R.id.sex_male_rl:
                sex_male_chose_iv.setVisibility(View.VISIBLE);
                sex_famale_chose_iv.setVisibility(View.GONE);

                sexValue = "1";
                // Both choices give the confirm button the same background, so it looks active
                // once either row is tapped.
                sex_sure_tv.setBackground(getResources().getDrawable(R.drawable.shape_5_8950cd));
                break;
            case R.id.sex_famale_rl:
                sex_male_chose_iv.setVisibility(View.GONE);
                sex_famale_chose_iv.setVisibility(View.VISIBLE);

                sexValue = "2";
                sex_sure_tv.setBackground(getResources().getDrawable(R.drawable.shape_5_8950cd));
                break;
            case R.id.sex_sure_tv:
                // Unlike the two back paths, the confirm button does nothing, not even a toast,
                // while no sex is picked.
                if(sexValue.equals("0")){
                    return;
                }else {
                    showConfirmDialog();
                }
                break;
        }
    }

    //提示框
    public final void showConfirmDialog() {
        DialogUtils.showTipDialog(activity,"\u6ce8\u518c\u540e\u5c06\u4e0d\u80fd\u4fee\u6539\u6027\u522b\uff0c\u786e\u5b9a\u4e48\uff1f","\u786e\u5b9a",new SexConfirmListener(this));
    }
}
