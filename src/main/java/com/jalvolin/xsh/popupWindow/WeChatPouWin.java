/*
 * Asks the user for a WeChat id or a QQ number in a single popup, choosing the title, the visible
 * input and the save handler from the type argument. The save button's listener gets this popup,
 * the visible field and the caller's WHOnClickListener, plus the context in the WeChat case.
 * Close, root-view touches and dismissal go to listeners built around this popup, and the host
 * Activity window is dimmed while it shows.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.WeChatCloseListener;
import app.popup.listener.WeChatConfirmClickListener;
import app.popup.listener.WeChatDismissListener;
import app.popup.listener.WeChatSubmitClickListener;
import app.popup.listener.WeChatTouchListener;

import com.jalvolin.xsh.R;

public class WeChatPouWin extends PopupWindow {

    public static final int DEFAULT_MODE = 0;

    public WeChatPouWin(Context context, int type, WHOnClickListener listener) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popwin_we_chat, null);

        TextView saveTv = view.findViewById(R.id.pop_save_tv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        EditText wxEd = view.findViewById(R.id.pop_ed);
        EditText qqEd = view.findViewById(R.id.pop_qq_ed);
        ImageView closeIv = view.findViewById(R.id.iv_close);

        closeIv.setOnClickListener(new WeChatCloseListener(this));

        // 1 asks for a WeChat id, 2 for a QQ number
        switch (type) {
            // Each case hides the other field, so exactly one input is visible; any type other
            // than 1 or 2 keeps the layout's default title and visibility and leaves the save
            // button without a listener.
            case 1: {
                titleTv.setText("你的微信号是？");
                wxEd.setVisibility(View.VISIBLE);
                qqEd.setVisibility(View.GONE);

                saveTv.setOnClickListener(new WeChatConfirmClickListener(this, wxEd, listener, context));
                break;
            }
            case 2: {
                titleTv.setText("你的QQ号是？");
                wxEd.setVisibility(View.GONE);
                qqEd.setVisibility(View.VISIBLE);

                saveTv.setOnClickListener(new WeChatSubmitClickListener(this, qqEd, listener));
                break;
            }
        }

        setOutsideTouchable(true);
        view.setOnTouchListener(WeChatTouchListener.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new WeChatDismissListener(this, context));

        // Dim the host activity while the popup is shown
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }


    /**
     * Receives the text the user confirmed; it is handed to the save-button listeners rather than
     * called here.
     */
    public interface WHOnClickListener {
        void onInputConfirmed(String inputText);
    }

}
