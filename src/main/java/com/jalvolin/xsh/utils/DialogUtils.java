/*
 * Every public method picks a title, message, button texts and an optional avatar, then goes
 * through confirm, choose or straight to show. confirm puts a SureClickListener on the sure button
 * and leaves cancel to the default close. choose puts SureCancelListener on cancel and
 * SureCancelDismissListener on sure. show fills a fresh Dialog and shows it at once, so each call
 * opens its own dialog and the caller keeps no reference to it.
 */
package com.jalvolin.xsh.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.AccountInfoBean;

import app.ui.dialog.DialogCloseListener;
import app.ui.dialog.SureCancelDismissListener;
import app.ui.dialog.SureCancelListener;
import app.ui.dialog.SureClickListener;

/**
 * The app's small confirm dialogs. Each is a plain Dialog (MyDialogStyle_alpha) on
 * dialog_sure_layout_view: a title, a message, a cancel and a sure button. The sure button runs
 * onSure and closes the dialog; the cancel button runs onCancel (two-way dialogs) or only closes.
 * Back and outside taps close without a callback.
 */
public class DialogUtils {

    public interface onSureClick {
        void onSure();
    }

    public interface onSureCancelClick {
        void onSure();

        void onCancel();
    }

    /** Builds and shows the dialog; a null cancel text hides the cancel button. */
    private static Dialog show(Context context, String title, String message, String cancel, String sure,
                               View.OnClickListener onCancel, View.OnClickListener onSure, String avatar, Dialog dialog) {
        // Inflated with no parent, so the dialog window decides the root view's size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_layout_view, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        ((TextView) view.findViewById(R.id.dialog_msg_tv)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_msg_des_tv)).setText(message);
        TextView cancelTv = view.findViewById(R.id.dialog_cancel_tv);
        TextView sureTv = view.findViewById(R.id.dialog_sure_tv);
        sureTv.setText(sure);
        sureTv.setOnClickListener(onSure);
        // A null cancel text is how one-button dialogs are built: the cancel view is removed from
        // layout and gets no listener.
        if (cancel == null) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setText(cancel);
            // When no onCancel listener is given, the cancel button gets a DialogCloseListener on
            // this same dialog.
            cancelTv.setOnClickListener(onCancel != null ? onCancel : new DialogCloseListener(dialog));
        }
        // A null or empty avatar adds nothing. Otherwise a circle-cropped image is inserted at
        // index 0, before the layout's other children.
        if (!TextUtils.isEmpty(avatar)) {
            ImageView avatarIv = new ImageView(context);
            // 64 dp in pixels, truncated by the cast. Example: density 3.0 gives 192 px, and 2.625
            // gives 168 px, for both width and height.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            ((ViewGroup) view).addView(avatarIv, 0, new LinearLayout.LayoutParams(size, size));
            Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform()).into(avatarIv);
        }
        // Shown before returning, so the returned dialog is already on screen; the public methods
        // do not keep it.
        dialog.show();
        return dialog;
    }

    private static Dialog newDialog(Context context) {
        return new Dialog(context, R.style.MyDialogStyle_alpha);
    }

    /** A one-way confirm: cancel only closes, sure runs the callback. */
    private static void confirm(Context context, String title, String message, String cancel, String sure, onSureClick click) {
        Dialog dialog = newDialog(context);
        // cancel gets no listener here, so in a two-button confirm it only closes.
        show(context, title, message, cancel, sure, null, new SureClickListener(click, dialog), null, dialog);
    }

    /** A two-way choice: sure runs onSure, cancel runs onCancel; both close. */
    private static void choose(Context context, String title, String message, String cancel, String sure, String avatar,
                               onSureCancelClick click) {
        Dialog dialog = newDialog(context);
        // The listeners are paired by position: the first goes on the cancel button and the second
        // on the sure button.
        show(context, title, message, cancel, sure, new SureCancelListener(click, dialog),
                new SureCancelDismissListener(click, dialog), avatar, dialog);
    }

    /** A notice with one button that runs the callback; back closes it without one. */
    public static void showTipDialog(Context context, String message, String sure, onSureClick click) {
        // A null cancel text gives a one-button notice titled 提示.
        confirm(context, "提示", message, null, sure, click);
    }

    /**
     * Typed prompts: 1 = the one free private chat, 2 = chatting needs membership, 3 = adding an
     * impression needs the contact unlocked, 4 = an impression cannot be changed once added.
     */
    public static void showTipDialog(Context context, int type, onSureClick click) {
        switch (type) {
            case 1:
                confirm(context, "免费私聊", "你有一次免费私聊的机会，确定和TA私聊吗？", "取消", "去私聊", click);
                break;
            case 2:
                confirm(context, "开通会员", "开通会员即可无限畅聊", "取消", "开通会员", click);
                break;
            case 3:
                confirm(context, "解锁", "解锁TA的联系方式后才能添加印象", "取消", "立即解锁", click);
                break;
            case 4:
                confirm(context, "添加印象", "印象添加后不能修改，确定添加吗？", "取消", "确定", click);
                break;
            // Any other type still opens a dialog, with an empty message and the default buttons.
            default:
                confirm(context, "提示", "", "取消", "确定", click);
                break;
        }
    }

    /** Joining needs a verified account or membership: sure opens verification, cancel membership. */
    public static void showTipDialog(Context context, onSureCancelClick click) {
        // Same offer as showPromptDialog but with the buttons swapped: here sure reads 去认证 and
        // cancel reads 开通会员, so callers must map onSure and onCancel to match.
        choose(context, "提示", "完成真人认证或开通会员后才能报名", "开通会员", "去认证", null, click);
    }

    /** Joining needs membership or a verified account: sure opens membership, cancel verification. */
    public static void showPromptDialog(Context context, onSureCancelClick click) {
        choose(context, "提示", "开通会员或完成真人认证后才能报名", "去认证", "开通会员", null, click);
    }

    public static void showSureDialog(Context context, String message, String sure, onSureClick click) {
        confirm(context, "提示", message, "取消", sure, click);
    }

    /** After a successful sign-up: offers a private chat with the organiser. */
    public static void showChatDialog(Context context, onSureClick click) {
        confirm(context, "报名成功", "报名成功，快去和TA私聊吧", "稍后", "去私聊", click);
    }

    /**
     * The other side only chats with verified users. state "-1" = not verified (sure applies),
     * anything else = verification under review (one button: runs the callback and closes).
     */
    public static void showVerifyDialog(Context context, AccountInfoBean info, String state, onSureClick click) {
        // Only the exact string "-1" counts as unverified; null or any other state shows the
        // review notice.
        if ("-1".equals(state)) {
            confirm(context, "真人认证", "对方仅接受真人认证用户的私聊，完成认证即可私聊", "取消", "去认证", click);
        } else {
            confirm(context, "认证审核中", "你的真人认证正在审核中，通过后即可私聊", null, "知道了", click);
        }
    }

    /** A non-member views a contact: sure pays the price, cancel opens membership. */
    public static void showVipDialog(Context context, String avatar, String price, onSureCancelClick click) {
        // price is inserted as given, with no formatting. Example: "9.9" reads ¥9.9 in both the
        // message and the sure button.
        choose(context, "查看联系方式", "开通会员每天可免费查看，也可支付¥" + price + "解锁TA的联系方式",
                "开通会员", "¥" + price + "解锁", avatar, click);
    }

    /** A member without free views left: sure pays the price. */
    public static void showUnlockDialog(Context context, String avatar, String price, onSureClick click) {
        Dialog dialog = newDialog(context);
        // Calls show directly because confirm takes no avatar. Cancel has no listener and only
        // closes.
        show(context, "解锁联系方式", "今日免费次数已用完，支付¥" + price + "即可解锁TA的联系方式", "取消", "立即解锁",
                null, new SureClickListener(click, dialog), avatar, dialog);
    }

    /** A non-member taps chat: sure opens membership, cancel writes a greeting instead. */
    public static void showGreetDialog(Context context, onSureCancelClick click) {
        // The cancel button is the greeting choice, so onCancel is where the greeting starts.
        choose(context, "打招呼", "开通会员即可和TA畅聊，也可以先打个招呼", "打招呼", "开通会员", null, click);
    }

    public static void showCopiedDialog(Context context) {
        Dialog dialog = newDialog(context);
        // The only button just closes; nothing is reported back to the caller.
        show(context, "复制成功", "已复制到剪贴板", null, "知道了", null, new DialogCloseListener(dialog), null, dialog);
    }

    /** Publishing an activity: needVip asks for membership, otherwise for real-person verification. */
    public static void showReleaseActivityDialog(Context context, boolean needVip, onSureClick click) {
        if (needVip) {
            confirm(context, "发布活动", "开通会员后才能发布活动", "取消", "开通会员", click);
        } else {
            confirm(context, "发布活动", "完成真人认证后才能发布活动", "取消", "去认证", click);
        }
    }

    /**
     * Sure button of a dialog: runs the callback, then closes the dialog.
     */
    public static class SureButtonListener implements View.OnClickListener {
        public final DialogUtils.onSureClick click;
        public final Dialog dialog;

        public SureButtonListener(DialogUtils.onSureClick click, Dialog dialog) {
            this.click = click;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            click.onSure();
            dialog.dismiss();
        }
    }

    /**
     * Close button of a dialog: closes it with no callback.
     */
    public static class CloseButtonListener implements View.OnClickListener {
        public final Dialog dialog;

        public CloseButtonListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
