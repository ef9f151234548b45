/*
 * Shows a full-width payment-method picker whose rows come from a "|"-separated string of method
 * codes, and reports the chosen code to a PayOnClickListener. The constructor inflates the layout,
 * wires the cancel and pay buttons, binds a BaseQuickAdapter to the RecyclerView, feeds it the
 * parsed codes and dims the host Activity window. Row selection is shared through the public
 * selectedIndex field: the adapter reads it to mark one row's icon, and the pay button reads it to
 * pick a code from the adapter. The context passed in must be an Activity.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.PayMethodCloseClickListener;
import app.popup.listener.PayMethodDismissListener;
import app.popup.listener.PayMethodItemClickListener;
import app.popup.listener.PayMethodPopupTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.ArrayList;

public class PayMethodPouWin extends PopupWindow {

    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    public static final int DEFAULT_MODE = 0;
    /**
     * Adapter position of the chosen row; -1 means none. This class only reads it, so any change
     * comes through the public field from outside code, and rows must be rebound for their icon
     * states to follow.
     */
    public int selectedIndex = -1;

    /**
     * Callback given the raw method code of the row chosen when pay is tapped, for example "3" or
     * "5".
     */
    public interface PayOnClickListener {
        void onPayMethodChosen(String payMode);
    }

    public PayMethodPouWin(Context context, String methods, PayMethodPouWin.PayOnClickListener listener) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_pay_method, null);
        TextView cancelTv = rootView.findViewById(R.id.cancel_tv);
        TextView sureTv = rootView.findViewById(R.id.pay_tv);

        cancelTv.setOnClickListener(new PayMethodCloseClickListener(this));

        sureTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a chosen row the pay button only shows a toast and keeps the popup open.
                if (selectedIndex == -1) {
                    Toaster.show(MFApplication.instance, "请选择支付方式");
                    return;
                }
                // The index is a row position, so for methods "3|5" and selectedIndex 1 this
                // yields "5", which the listener receives before the popup dismisses.
                String payMode = adapter.getItem(selectedIndex);
                listener.onPayMethodChosen(payMode);
                dismiss();
            }
        });

        RecyclerView payMethodRlv = rootView.findViewById(R.id.pay_method_rlv);
        payMethodRlv.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pay_method) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.item_pay_title_iv);

                // Every bind sets the selected state explicitly, so a recycled row view never
                // carries over the icon state of the row it showed before.
                if (helper.getLayoutPosition() == selectedIndex) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }

                // Only codes "3" and "5" get a label and icon; any other code leaves the text and
                // image as they already were in the view.
                if (item.equals("3")) {
                    helper.setText(R.id.item_content_tv, "微信支付");
                    helper.setImageResource(R.id.item_pay_icon_img, R.drawable.pay_wechat_icon);
                } else if (item.equals("5")) {
                    helper.setText(R.id.item_content_tv, "支付宝支付");
                    helper.setImageResource(R.id.item_pay_icon_img, R.drawable.pay_alipay_icon);
                }
            }
        };

        adapter.setOnItemClickListener(new PayMethodItemClickListener(this));

        payMethodRlv.setAdapter(adapter);

        // Methods arrive as a "|"-separated list of codes
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        // Examples: "3|5" gives ["3","5"], "3" gives ["3"], and null or "" gives an empty list.
        // The pipe is escaped because split takes a regex, and trailing empty pieces are dropped,
        // so "3|" gives ["3"].
        if (!TextUtils.isEmpty(methods) && methods.contains("|")) {
            String[] split = methods.split("\\|");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        } else if (!TextUtils.isEmpty(methods)) {
            list.add(methods);
        }
        adapter.setNewData(list);

        setOutsideTouchable(true);
        rootView.setOnTouchListener(PayMethodPopupTouch.instance);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOnDismissListener(new PayMethodDismissListener(this, context));

        // Dim the host activity while the popup is shown
        Window window = ((Activity) context).getWindow();
        // The cast above throws ClassCastException if the context is not an Activity.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);

    }

}
