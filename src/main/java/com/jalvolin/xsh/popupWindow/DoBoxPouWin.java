/*
 * Builds a full-width bottom popup where the user picks a dating purpose and enters QQ, WeChat and
 * a signal text, then submits them to the verify request. The constructor wires every view: a
 * three-column purpose grid, watchers on the QQ and WeChat fields, the submit button, and a
 * prefill from the account. Each watcher stores the field text, shows or hides that field's clear
 * tip, and calls refreshSubmitState, which restyles the submit button and returns whether the form
 * is complete. The host Activity window is dimmed to half alpha while the popup exists and
 * restored on dismiss.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.DoBoxItemClickListener;
import app.popup.listener.DoBoxPopupClearInputA;
import app.popup.listener.DoBoxPopupClearInputB;
import app.popup.listener.DoBoxPopupTouch;
import app.popup.listener.DoBoxResponseListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善信息
 */
public class DoBoxPouWin extends PopupWindow {
    public EditText qqEdit;
    public EditText wechatEdit;
    public EditText signalEdit;
    public TextView sureView;
    /**
     * Adapter for the purpose grid; its item click goes to DoBoxItemClickListener, which receives
     * this popup.
     */
    public BaseQuickAdapter<String, BaseViewHolder> purposeAdapter;
    public static final int defaultFlag = 0x0;
    public String qqText = "";
    public String wechatText = "";
    /**
     * Fallback signal; refreshSubmitState resets signalText to this whenever the signal field is
     * empty.
     */
    public String signalText = "茶馆儿";
    /**
     * Layout position of the highlighted purpose; -1 matches no row, so nothing is highlighted at
     * first.
     */
    public int selectedPurpose = -1;
    /**
     * refreshSubmitState only reads this; it must be non-empty before submit is allowed.
     */
    public String purposeText = "";//交友目的


    public DoBoxPouWin(Context context, AccountInfoBean accountInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_do_box_view, null, false);
        ImageView closeView = view.findViewById(R.id.ic_close2);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //交友目的
        RecyclerView purposeRecyclerView = view.findViewById(R.id.purpose_rlv);
        purposeRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Rebinding draws the row whose layout position equals selectedPurpose with the blue style
        // and every other row with the grey style, so changing selectedPurpose only shows after
        // the adapter rebinds.
        purposeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter_view) {
            @Override
            public void convert(BaseViewHolder holder, String s) {
                TextView tv = (TextView) holder.getView(R.id.item_tv);
                holder.setText(R.id.item_tv, s);
                int pos = holder.getLayoutPosition();
                if (selectedPurpose == pos) {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_chg4));
                    tv.setTextColor(Color.parseColor("#3BB3F9"));
                } else {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_chg3));
                    tv.setTextColor(Color.parseColor("#E6000000"));
                }
            }
        };
        purposeAdapter.setOnItemClickListener(new DoBoxItemClickListener(this,context));
        purposeRecyclerView.setAdapter(purposeAdapter);
        List<String> purposeData = new ArrayList<>();
        purposeData.clear();
        purposeData.add("短期关系");
        purposeData.add("认识新朋友");
        purposeData.add("从恋爱到结婚");
        // Three fixed options, so positions 0 to 2 are the only values selectedPurpose can match.
        purposeAdapter.setNewData(purposeData);

        qqEdit = view.findViewById(R.id.qq_ed);
        TextView qqTipView = view.findViewById(R.id.qq_ed_tv);
        wechatEdit = view.findViewById(R.id.wx_ed);
        TextView wechatTipView = view.findViewById(R.id.wx_ed_tv);
        signalEdit = view.findViewById(R.id.anhao_ed);
        sureView = view.findViewById(R.id.sure_tv);

        // The popup is passed in so the clear-tip listener, built with the watcher, can reach the
        // popup through win.
        wechatEdit.addTextChangedListener(new WechatTextWatcher(this) {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field rather than the Editable delta, so wechatText always holds
                // the current text.
                wechatText = wechatEdit.getText().toString();
                if (!TextUtils.isEmpty(wechatText)) {
                    wechatTipView.setVisibility(View.VISIBLE);
                    // A new clear listener is attached on each non-empty change; the tip is hidden
                    // again once the field is empty.
                    wechatTipView.setOnClickListener(new DoBoxPopupClearInputA(this));
                } else {
                    wechatTipView.setVisibility(View.GONE);
                }
                // Runs after every edit so the submit button style follows the field, including
                // edits made by setText during prefill.
                refreshSubmitState(context);
            }
        });

        qqEdit.addTextChangedListener(new QqTextWatcher(this) {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                qqText = qqEdit.getText().toString();
                if (!TextUtils.isEmpty(qqText)) {
                    qqTipView.setVisibility(View.VISIBLE);
                    qqTipView.setOnClickListener(new DoBoxPopupClearInputB(this));
                } else {
                    qqTipView.setVisibility(View.GONE);
                }
                refreshSubmitState(context);
            }
        });

        //提交
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads all fields and gates the request, so a tap on the greyed button sends
                // nothing.
                if (refreshSubmitState(context)) {
                    // Only non-empty values become parameters; for example QQ "123" with empty
                    // WeChat and signal sends just qq=123. Signal is read straight from the field,
                    // so the default text in signalText is not sent when the field is empty.
                    HashMap<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(qqText)) {
                        params.put("qq", qqText);
                    }
                    if (!TextUtils.isEmpty(wechatText)) {
                        params.put("wechatId", wechatText);
                    }
                    if (!TextUtils.isEmpty(signalEdit.getText().toString())) {
                        params.put("signal", signalEdit.getText().toString());
                    }
                    RequestFactory.getInstance().requestVerify(params, new ProgressObserver<>(new DoBoxResponseListener(DoBoxPouWin.this, context), context, false));
                }
            }
        });

        // Runs after the watchers are attached, so each prefilled QQ or WeChat value fires its
        // watcher, shows its clear tip and refreshes the submit state. The signal field has no
        // watcher.
        if (accountInfo != null) {
            if (!TextUtils.isEmpty(accountInfo.getQq())) {
                qqEdit.setText(accountInfo.getQq());
            }
            if (!TextUtils.isEmpty(accountInfo.getWechatId())) {
                wechatEdit.setText(accountInfo.getWechatId());
            }
            if (!TextUtils.isEmpty(accountInfo.getSignal())) {
                signalEdit.setText(accountInfo.getSignal());
            }
        }

        this.setOutsideTouchable(true);
        view.setOnTouchListener(DoBoxPopupTouch.instance);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is the screen width and height wraps the content.
        this.setWidth(AppUtils.getScreenWidth());
        // Focusable lets the EditText fields receive keyboard input inside the popup.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(this);
                // The context must be an Activity; any other Context makes this cast throw.
                Activity activity = (Activity) context;
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // Undoes the 0.5 dimming applied at the end of the constructor.
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        // Dimming happens at construction, not when the popup is shown, so a popup that is built
        // but never shown and dismissed leaves the window dimmed.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Returns true only when a purpose is chosen and QQ or WeChat is non-empty. Example: purpose
     * "认识新朋友", QQ "", WeChat "abc" gives true and the active style. With an empty purpose it
     * returns false whatever the fields hold. It also refreshes qqText, wechatText and signalText
     * from the fields as a side effect.
     */
    public final boolean refreshSubmitState(Context context) {
        qqText = qqEdit.getText().toString();
        wechatText = wechatEdit.getText().toString();
        signalText = signalEdit.getText().toString();

        // An empty signal field falls back to the default, so the signal check in the condition
        // below is never what fails.
        if (TextUtils.isEmpty(signalText)) {
            signalText = "茶馆儿";
        }

        if (TextUtils.isEmpty(purposeText)
                || TextUtils.isEmpty(signalText)
                || (TextUtils.isEmpty(qqText) && TextUtils.isEmpty(wechatText))) {
            sureView.setBackground(context.getResources().getDrawable(R.drawable.shape_chg1));
            sureView.setTextColor(Color.parseColor("#66000000"));
            return false;
        } else {
            sureView.setBackground(context.getResources().getDrawable(R.drawable.shape_chg2));
            sureView.setTextColor(Color.parseColor("#ffffff"));
        }
        return true;
    }

    /**
     * Base of the WeChat field's TextWatcher in DoBoxPouWin. It keeps the popup (win) so the field's
     * clear button (DoBoxPopupClearInputA) can empty wechatEdit.
     */
    public abstract static class WechatTextWatcher implements TextWatcher {
        /**
         * Set once from the constructor argument; the anonymous subclass in DoBoxPouWin passes the
         * popup being built.
         */
        public final DoBoxPouWin win;

        public WechatTextWatcher(DoBoxPouWin win) {
            this.win = win;
        }
    }

    /**
     * Base of the QQ field's TextWatcher in DoBoxPouWin. It keeps the popup (win) so the field's
     * clear button (DoBoxPopupClearInputB) can empty qqEdit.
     */
    public abstract static class QqTextWatcher implements TextWatcher {
        /**
         * Set once from the constructor argument, in the same way as WechatTextWatcher.win.
         */
        public final DoBoxPouWin win;

        public QqTextWatcher(DoBoxPouWin win) {
            this.win = win;
        }
    }
}
