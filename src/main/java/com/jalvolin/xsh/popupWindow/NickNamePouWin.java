/*
 * Bottom sheet with a text field for entering a nickname, a close icon and a save button, each
 * handled by a listener object given this popup. It dims the host activity to half opacity at
 * construction, so the Context must be an Activity for the cast to succeed.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.NickNameCloseListener;
import app.popup.listener.NickNameDismissListener;
import app.popup.listener.NickNamePouWinTouchBlocker;
import app.popup.listener.NickNameSubmitClickListener;

import com.jalvolin.xsh.R;

public class NickNamePouWin extends PopupWindow {
    public static  final int defaultValue=0;

    public NickNamePouWin(final Context context ) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_nick_name, null);
        TextView confirmTv = (TextView) view
                .findViewById(R.id.pop_save_tv);
        EditText ed= (EditText) view
                .findViewById(R.id.pop_ed);
        //  关闭popWindow
        ImageView ivClose= (ImageView) view
                .findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new NickNameCloseListener(this));
        // The EditText itself is passed, not its current text, so the listener holds the field and
        // can read whatever is typed before the tap.
        confirmTv.setOnClickListener(new NickNameSubmitClickListener(this,ed));


        setOutsideTouchable(true);
        view.setOnTouchListener(NickNamePouWinTouchBlocker.INSTANCE);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new NickNameDismissListener(this,context));
        // Throws ClassCastException if context is not an Activity.
        Activity activity= (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

    }


}
