/*
 * Response callback that, given a WechatBean, either shows a contact dialog or offers a private
 * chat. With a non-empty wechatId it posts "unlocked_success", then builds a non-cancelable dialog
 * from dialog_wx_view showing the avatar, the wx and qq texts and a hint line. Its copy and close
 * rows are wired to CopyTextAndDismissListener, CopyTextClickListener and
 * DialogDismissClickListener. With an empty id or a null result, it shows a confirm dialog whose
 * button runs PrivateChatStarter with the target id, source and avatar url.
 */
package app.listener2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.text.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.WechatBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public final class WechatInfoCallback implements OnResponseListener {
    public final BaseFragment fragment;
    public final String avatarUrl;
    public final String type;
    public final boolean canView;
    public final MultiTransformation transformation;
    public final String targetId;
    public final String source;

    public WechatInfoCallback(BaseFragment fragment, String avatarUrl, String type, boolean canView, MultiTransformation transformation, String targetId, String source) {
        this.fragment = fragment;
        this.avatarUrl = avatarUrl;
        this.type = type;
        this.canView = canView;
        this.transformation = transformation;
        this.targetId = targetId;
        this.source = source;
    }

    @Override
    public void onSuccess(Object bean) {
        BaseFragment fragment = this.fragment;
        String avatarUrl = this.avatarUrl;
        String type = this.type;
        boolean canView = this.canView;
        String targetId = this.targetId;
        String source = this.source;
        WechatBean wechatBean = (WechatBean) bean;
        if (wechatBean != null) {
            if (!TextUtils.isEmpty(wechatBean.getWechatId())) {
                // The event is posted on the default EventBus before any dialog work, so
                // subscribers hear of the unlock even before the dialog appears.
                AppHelper.postEventMessage("unlocked_success", EventBus.getDefault());
                // 展示微信号
                FragmentActivity context = fragment.activity;
                String wx = wechatBean.getWechatId();
                String qq = wechatBean.getQq();
                String times = wechatBean.getTimes();
                Dialog dialog = new Dialog(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wx_view, null);
                dialog.setContentView(dialogView);
                // Back press and outside taps cannot close the dialog. Only the close icon, or a
                // copy row holding non-empty text, dismisses it.
                dialog.setCancelable(false);
                // The helper receives the dialog, a transparent color resource and dialogView, and
                // returns the ic_tips_close view, which is cast to ImageView here.
                final ImageView close_iv = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.ic_tips_close);
                ImageView avatar_iv = dialogView.findViewById(R.id.avatar_iv);
                TextView wx_tv = dialogView.findViewById(R.id.wx_tv);
                TextView qq_tv = dialogView.findViewById(R.id.qq_tv);
                TextView wx_num_tv = dialogView.findViewById(R.id.wx_num_tv);
                LinearLayout copy_wx_ll = dialogView.findViewById(R.id.copy_wx_ll);
                LinearLayout copy_qq_ll = dialogView.findViewById(R.id.copy_qq_ll);
                RequestBuilder avatarRequest = Glide.with((Context) context).asDrawable();
                avatarRequest = avatarRequest.load(AppUtils.glideUrl(avatarUrl));
                // The avatar is loaded through AppUtils.glideUrl and shaped by AppUtils'
                // center-crop rounded transform.
                avatarRequest.apply(RequestOptions.bitmapTransform(AppUtils.getCenterCropRoundedTransform())).into(avatar_iv);
                // Java string concatenation writes a null wx or qq as the text "null".
                wx_tv.setText("Ta的微信号：" + wx);
                qq_tv.setText("Ta的QQ号：" + qq);
                // For type "1", the hint shows the busy text when canView is true and is hidden
                // otherwise. For any other type the hint is always visible: the busy text when
                // canView is true, otherwise the remaining-count text built from times. A null
                // type throws on equals.
                if (type.equals("1")) {
                    if (canView) {
                        wx_num_tv.setText("用户繁忙,请直接添加微信沟通");
                        wx_num_tv.setVisibility(View.VISIBLE);
                    } else {
                        wx_num_tv.setVisibility(View.GONE);
                    }
                } else {
                    if (canView) {
                        wx_num_tv.setText("用户繁忙,请直接添加微信沟通");
                    } else {
                        wx_num_tv.setText("今天还剩余" + times + "次查看机会");

                    }
                    wx_num_tv.setVisibility(View.VISIBLE);
                }
                // INVISIBLE, not GONE, keeps the empty copy row's space in the layout.
                if (!TextUtils.isEmpty(wx)) {
                    copy_wx_ll.setVisibility(View.VISIBLE);
                } else {
                    copy_wx_ll.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(qq)) {
                    copy_qq_ll.setVisibility(View.VISIBLE);
                } else {
                    copy_qq_ll.setVisibility(View.INVISIBLE);
                }
                // Both copy listeners run the same code: each copies only non-empty text and then
                // dismisses this dialog.
                copy_wx_ll.setOnClickListener(new CopyTextAndDismissListener(wx, context, dialog));
                copy_qq_ll.setOnClickListener(new CopyTextClickListener(qq, context, dialog));
                close_iv.setOnClickListener(new DialogDismissClickListener(dialog));
                dialog.show();
            } else {
                // An empty wechatId leads to the same private-chat offer as a null response.
                DialogUtils.showSureDialog(fragment.activity, "TA隐藏了微信号，私聊破冰吧", "去私聊", new PrivateChatStarter(fragment, targetId, source, avatarUrl));
            }
        } else {
            // 接口异常 去聊天
            DialogUtils.showSureDialog(fragment.activity, "TA隐藏了微信号，私聊破冰吧", "去私聊", new PrivateChatStarter(fragment, targetId, source, avatarUrl));
        }
    }
}
