/*
 * Routes the result of a check made before a chat message is sent. State 200 sends the message.
 * State 4031 builds and shows a verify-guide dialog with the user's avatar, 4032 and 4033 show
 * DialogUtils verify dialogs with different arguments, and 4034 records a target in SPUtils and
 * still sends. Every other state shows the server message. The listener reads and writes state
 * held on ConversationActivity, and each dialog branch hands control on to further listener
 * classes.
 */
package app.chat.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.AppHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

public final class VerifyResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ConversationActivity activity;
    /**
     * Passed to activity.sendTextMessage on both sending paths; it is a separate field from
     * activity.targetId, which is what case 4034 stores.
     */
    public final String targetId;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity activity = this.activity;
        // No null check is made, so the response must be a non-null ResponseBean.
        ResponseBean bean = (ResponseBean) response;
        int state = bean.state;
        if (state != 200) {
            // 按返回状态码分别处理
            switch (state) {
                case 4031: {
                    // accountInfo and its sex must be non-null here. A sex of "1" logs the
                    // Verify_M_Up analytics event, and any other value logs Verify_F_Up.
                    AccountInfoBean accountInfo = activity.accountInfo;
                    if (accountInfo.getSex().equals("1")) {
                        MobclickAgent.onEvent(activity.context, "Verify_M_Up");
                    } else {
                        MobclickAgent.onEvent(activity.context, "Verify_F_Up");
                    }
                    // A fresh Dialog is created for each reply, so two 4031 replies show two
                    // separate dialogs.
                    Dialog dialog = new Dialog(activity.context);
                    View view = AppHelper.inflateIntoDialog(activity.context, R.layout.dialog_verify_guide, null, dialog,
                            false);
                    ImageView closeImg = (ImageView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent,
                            view, R.id.verify_close_img);
                    ImageView avatarIv = (ImageView) view.findViewById(R.id.dialog_avatar_iv);
                    TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
                    TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                    // The avatar loads only when a URL is present; otherwise the ImageView keeps
                    // what the layout gives it. The load applies the activity's
                    // avatarTransformation and falls back to image_loading on error.
                    if (!TextUtils.isEmpty(accountInfo.getAvatar())) {
                        RequestManager manager = Glide.with(activity.context);
                        GlideUrl url = new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT);
                        RequestBuilder builder = manager.asDrawable().load(url);
                        builder.apply(RequestOptions.bitmapTransform(activity.avatarTransformation))
                                .apply(RequestOptions.errorOf(R.drawable.image_loading)).into(avatarIv);
                    }
                    // All three buttons get their own listener built with the same activity,
                    // account info and dialog, so each one acts on this dialog instance.
                    closeImg.setOnClickListener(new VerifyCloseClickListener(activity, accountInfo, dialog));
                    cancelTv.setOnClickListener(new VerifyDismissClickListener(activity, accountInfo, dialog));
                    sureTv.setOnClickListener(new VerifyUploadClickListener(activity, accountInfo, dialog));
                    dialog.show();
                    break;
                }
                case 4032:
                    // 4032 passes "-1" with ApplyQualitySureListener, while 4033 passes "1" with
                    // NoOpSureListener; neither branch sends the message.
                    DialogUtils.showVerifyDialog(activity.context, activity.accountInfo, "-1",
                            new ConversationActivity.ApplyQualitySureListener(activity));
                    break;
                case 4033:
                    DialogUtils.showVerifyDialog(activity.context, activity.accountInfo, "1",
                            new ConversationActivity.NoOpSureListener(activity));
                    break;
                // The targetId is stored under the user id only when nothing is stored yet, so the
                // first target is kept and later ones never overwrite it. The text is sent in
                // either case.
                case 4034:
                    // The SPUtils key is the user id and the default is "", so a key that was
                    // never set reads as empty.
                    if (TextUtils.isEmpty((String) SPUtils.get(activity.accountInfo.getUserId(), ""))) {
                        SPUtils.putDefault(activity.accountInfo.getUserId(), activity.targetId);
                    }
                    activity.sendTextMessage(targetId);
                    break;
                default:
                    // Any state not listed above only shows bean.msg and does not send the
                    // message.
                    activity.showToast(bean.msg);
                    break;
            }
        } else {
            // The check passed, so the activity sends the text this listener was built for (held in
            // targetId).
            activity.sendTextMessage(targetId);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public VerifyResponseListener(ConversationActivity activity, String targetId) {
        super();
        this.activity = activity;
        this.targetId = targetId;
    }
}
