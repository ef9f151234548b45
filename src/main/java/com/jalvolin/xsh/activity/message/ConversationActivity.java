/*
 * Runs a private chat screen built around the RongIM conversation fragment, with a header for the
 * peer and server checks for text and contact exchange. initViews must run first: it reads
 * targetId and title from the intent, attaches the fragment, starts account requests and registers
 * send and click listeners on the RongIM conversation config, each holding this activity. onResume
 * then picks one of three modes from targetId: "-1" hides the input and header controls, the
 * device's own id shows locally inserted help messages, and any other peer triggers an ImInfo
 * request and the unlock view. EventBus events arrive in onEvent on the main thread and open
 * dialogs, insert local messages or start other screens. Fields such as freeTimes, accountInfo,
 * imInfo and contactValue are shared with the nested listener classes, which receive this activity
 * and act on it.
 */
package com.jalvolin.xsh.activity.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.text.AppHelper;

import app.chat.listener.ExtensionChangeListener;
import app.chat.listener.ImInfoResponseListener;
import app.chat.listener.ContactFieldResponseListener;
import app.chat.listener.AccountInfoResponseListener;
import app.chat.listener.SendContactResponseListener;
import app.chat.listener.ContactInputClickListener;
import app.chat.listener.UserInfoResponseListener;
import app.chat.listener.UnlockClickListener;
import app.chat.listener.VerifyResponseListener;
import app.chat.listener.MoreMenuClickListener;
import app.chat.listener.DialogDismissListener;
import app.chat.listener.ReportApplyResponseListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.HelpData;
import com.jalvolin.xsh.bean.ImInfoBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.HomePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.utils.SoftHideKeyBoardUtil;
import com.jalvolin.xsh.view.toast.Toaster;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.OnSendMessageListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseActivity {
    /**
     * Peer id from the intent extra "targetId". It must be present, because onResume and
     * isChatWithSelf call equals on it. It is also the SPUtils key that decides whether the help
     * messages were already inserted.
     */
    public String targetId;
    /**
     * Header name. When the intent has no title, it falls back to the name in
     * RongUserInfoManager's cache. It stays null if that cache has no entry for targetId.
     */
    public String title = "";
    /**
     * Created once in initViews. sendTextMessage and onResume reach into its extension, scroll
     * view and unlock image.
     */
    public ConversationFragmentEx conversationFragment;
    /**
     * Replaced by a new popup on every tap of the right icon; only the latest one is kept.
     */
    public HomePouWin homePopWin;
    public static final int defaultFlag = 0;
    public AccountInfoBean accountInfo;
    /**
     * Free sends left for the signed-in user. FreeTimesSendListener decrements it before each
     * outgoing message and writes the new value into the cached self UserInfo.
     */
    public int freeTimes = 0;
    /**
     * Peer data read by the "im_msg_wachat" event; while it is null, that event is dropped.
     */
    public ImInfoBean imInfo;
    /**
     * Prefill for whichever contact field the input dialog shows. The same value is used for the
     * WeChat, QQ and phone fields.
     */
    public String contactValue = "";
    public String remark = "";
    public String note = "";

    @BindView(R.id.conversation_top_view)
    public View conversationTopView;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.item_vip_iv)
    public ImageView item_vip_iv;
    @BindView(R.id.identity_iv)
    public ImageView identity_iv;
    @BindView(R.id.tip_tv)
    public TextView tip_tv;
    @BindView(R.id.tv_online)
    public TextView tv_online;
    @BindView(R.id.verify_iv)
    public ImageView verify_iv;
    @BindView(R.id.help_title_rl)
    public RelativeLayout help_title_rl;

    /**
     * Center crop followed by 10 dp rounded corners on all four sides, with no margin. It is built
     * in initViews and passed to checkViewContact.
     */
    public MultiTransformation<Bitmap> avatarTransformation;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent receives events only between
        // those two calls.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (userInfo != null) title = userInfo.getName();
        }
        tv_name.setText(title);
        // The top spacer view is sized from the status bar height, so the header content starts
        // below the bar.
        int mStactusHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(conversationTopView, mStactusHeight, 0);

        // The fragment is created and attached only once. commitAllowingStateLoss lets the commit
        // go through even after the activity state has been saved.
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragmentEx();
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            tran.replace(R.id.conversation, conversationFragment, conversationFragment.getClass().getName());
            tran.commitAllowingStateLoss();
        }
        accountInfo = MFApplication.accountInfo;
        // The request with from set to "mine" is always sent. A second request with from set to
        // "home" goes only when MFApplication has no cached account. Each response goes to its own
        // listener.
        HashMap accountParams = AppHelper.singletonHashMap("from", "mine");
        requestFactory.getAccountInfo(accountParams, new ProgressObserver<>(new AccountInfoResponseListener(this), activity, false));
        if (accountInfo == null) {
            HashMap params2 = AppHelper.singletonHashMap("from", "home");
            requestFactory.getAccountInfo(params2, new ProgressObserver<>(new UserInfoResponseListener(this), activity, false));
        }

        // Both listeners are set on the shared config from RongConfigCenter rather than on the
        // fragment, and they keep a reference to this activity.
        RongConfigCenter.conversationConfig().setSendMessageListener(new FreeTimesSendListener(this));

        RongConfigCenter.conversationConfig().setConversationClickListener(new PortraitAndQqClickListener(this));
        // The extension listener is attached to the fragment created above. The null check matters
        // only if creation was skipped.
        if (null != conversationFragment)
            conversationFragment.extensionChangeListener = new ExtensionChangeListener(this);

        avatarTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        new SoftHideKeyBoardUtil(this);
    }

    /**
     * Sends the text to checkImText together with the peer id, instead of handing it to RongIM
     * directly. VerifyResponseListener keeps the text so it can act on it when the server replies.
     */
    public final void sendThroughServer(String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oppositeId", targetId);
        params.put("content", message);
        ProgressObserver observer = new ProgressObserver<>(new VerifyResponseListener(this, message), activity, true);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().checkImText(requestFactory.createRequestBody(params)), observer);
    }

    /**
     * Type 1 sends the value as mobile, 2 as wechatId and 3 as qq. An empty value or any other
     * type leaves the map empty, and requestVerify is still called with it.
     * ContactFieldResponseListener receives both the type and the value to handle the reply.
     */
    public final void submitContactInfo(int type, String value) {
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(value)) {
                    params.put("mobile", value);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(value)) {
                    params.put("wechatId", value);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(value)) {
                    params.put("qq", value);
                }
                break;
        }
        requestFactory.requestVerify(params, new ProgressObserver<>(new ContactFieldResponseListener(this, type, value), activity, true));
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    /**
     * True only when deviceId is set and equals targetId. A null or empty deviceId gives false,
     * because TextUtils.isEmpty treats both as empty.
     */
    public final boolean isChatWithSelf() {
        return !TextUtils.isEmpty(MFApplication.deviceId) && targetId.equals(MFApplication.deviceId);
    }

    /**
     * Rebuilds the signed-in user's UserInfo from accountInfo, which must be non-null, and
     * refreshes RongIM's user cache with it. The extra JSON carries freeTimes, a vipLevel taken
     * from MFApplication.cityId and an identity taken from MFApplication.districtId. For example,
     * freeTimes 2 gives an extra with "freeTimes":2 next to those two values. If building the JSON
     * throws, the stack trace is printed and the user info is cached without an extra.
     */
    public final void refreshSelfUserInfo(int freeTimes) {
        Uri uri = Uri.parse(accountInfo.getAvatar());
        UserInfo userInfo = new UserInfo(accountInfo.getUserId(), accountInfo.getNickName(), uri);
        JSONObject json = new JSONObject();
        try {
            json.put("freeTimes", freeTimes);
            json.put("vipLevel", MFApplication.cityId);
            json.put("identity", MFApplication.districtId);
            userInfo.setExtra(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * When MFApplication.cityId equals "0", logout2 runs and no request is sent. Otherwise the
     * type maps to a sendType (1 mobile, 2 wechatId, 3 qq, anything else an empty string). That
     * sendType goes to sendImContact with the peer id, and SendContactResponseListener receives
     * the type for the reply.
     */
    public final void requestContact(int type) {
        if (MFApplication.cityId.equals("0")) {
            if (MFApplication.unreadCount == 1) {
                logout2();
            } else
                logout2();
            return;
        }
        String sendType = "";
        switch (type) {
            case 1:
                sendType = "mobile";
                break;
            case 2:
                sendType = "wechatId";
                break;
            case 3:
                sendType = "qq";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("oppositeId", targetId);
        params.put("sendType", sendType);
        ProgressObserver observer = new ProgressObserver<>(new SendContactResponseListener(this, type), activity, false);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().sendImContact(requestFactory.createRequestBody(params)), observer);
    }

    /**
     * Sends a plain text message to targetId in a private conversation, with no push content, no
     * push data and no send callback, then clears the input box. conversationFragment and its
     * extension must exist by then.
     */
    public final void sendTextMessage(String message) {
        TextMessage messageContent = TextMessage.obtain(message);
        Message message1 = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        RongIM.getInstance().sendMessage(message1, null, null, (IRongCallback.ISendMessageCallback) null);
        conversationFragment.extension.getInputEditText().setText("");
    }

    /**
     * Back and cancel both close the screen. The right icon builds a fresh HomePouWin each time
     * and shows it centered on the parent view, with MoreMenuClickListener handling its items. The
     * avatar opens the peer's home page.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.iv_avatar, R.id.cancel_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.iv_right:
                homePopWin = new HomePouWin(activity, false, false, new MoreMenuClickListener(this));
                // The popup gets an empty BitmapDrawable as background before it is shown.
                homePopWin.setBackgroundDrawable(new BitmapDrawable());
                homePopWin.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_avatar:
                UserHomeActivity.start(activity, targetId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a QQ chat for the given number through an ACTION_VIEW intent on a QQ chat URI with the
     * number appended. If starting it throws, for example when no installed app handles the URI,
     * the number is copied to the clipboard and a toast is shown instead.
     */
    public static void openQqChat(ConversationActivity activity, String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.copyText(activity.activity, qq);
            Toaster.show(activity.getApplicationContext(), "跳转QQ失败,已复制客服QQ!");
        }
    }

    /**
     * Dispatches on the event tag. "im_msg_verify" opens RealVerifyActivity with the user's sex,
     * but only when accountInfo is known. "im_msg_vip" calls logout2. Unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getTag()) {
            case "im_msg_verify":
                if (accountInfo != null)
                    RealVerifyActivity.start(activity, accountInfo.getSex());
                break;
            case "im_msg_wachat":
                if (imInfo == null) {
                    return;
                }
                // accountInfo is dereferenced here without a null check, so this branch needs both
                // imInfo and accountInfo to be set.
                checkViewContact(targetId, imInfo.getUnlocked(), imInfo.getAvatar(), imInfo.getUnlockPrice(), imInfo.getTimes(),
                        avatarTransformation, accountInfo.getNickName(), false);
                break;
            case "QQ":
            case "PHONE":
            case "WECAT":
                // The three tags share one dialog layout with a WeChat, a QQ and a phone field.
                // Only the field for the tag stays visible, with its matching icon. The sure
                // button's ContactInputClickListener gets all three fields, the tag and the
                // dialog.
                final String tag = event.getTag();
                Dialog dialog = new Dialog(activity);
                View dialogView = AppHelper.inflateIntoActivityDialog(activity, R.layout.dialog_input_wx_view, null, dialog, false);
                // The WeChat field comes from setDialogBackgroundAndFind, which is also given a
                // transparent color; the other views are looked up in dialogView directly.
                EditText wxContactEditText = (EditText) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.pop_ed);
                EditText qqContactEditText = dialogView.findViewById(R.id.qq_pop_ed);
                EditText telContactEditText = dialogView.findViewById(R.id.tel_pop_ed);

                ImageView areaIconImageView = dialogView.findViewById(R.id.input_iv);
                TextView sureButton = dialogView.findViewById(R.id.sure_tv);
                TextView cancelButton = dialogView.findViewById(R.id.cancel_tv);
                switch (tag) {
                    case "WECAT":
                        if (!TextUtils.isEmpty(contactValue))
                            wxContactEditText.setText(contactValue);
                        areaIconImageView.setImageResource(R.drawable.ic_chat_wechat2);
                        wxContactEditText.setVisibility(View.VISIBLE);
                        telContactEditText.setVisibility(View.GONE);
                        qqContactEditText.setVisibility(View.GONE);
                        break;
                    case "QQ":
                        if (!TextUtils.isEmpty(contactValue))
                            qqContactEditText.setText(contactValue);
                        areaIconImageView.setImageResource(R.drawable.ic_chat_qq3);
                        qqContactEditText.setVisibility(View.VISIBLE);
                        telContactEditText.setVisibility(View.GONE);
                        wxContactEditText.setVisibility(View.GONE);
                        break;
                    case "PHONE":
                        if (!TextUtils.isEmpty(contactValue))
                            telContactEditText.setText(contactValue);
                        areaIconImageView.setImageResource(R.drawable.ic_chat_dianhua2);
                        telContactEditText.setVisibility(View.VISIBLE);
                        wxContactEditText.setVisibility(View.GONE);
                        qqContactEditText.setVisibility(View.GONE);
                        break;
                }
                sureButton.setOnClickListener(new ContactInputClickListener(this, wxContactEditText, qqContactEditText, telContactEditText, tag, dialog));
                cancelButton.setOnClickListener(new DialogDismissListener(dialog));
                dialog.show();
                break;
            // The help item's name is inserted as an outgoing message already marked SENT, and its
            // content as an incoming message from targetId. Together they read as a question
            // followed by its answer. Both callbacks ignore the results.
            case "help_msg_item":
                HelpData helpData = (HelpData) event.getObj();
                TextMessage textMessage = TextMessage.obtain(helpData.getName());
                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, textMessage, new HelpQuestionInsertCallback(this));

                TextMessage textMessage1 = TextMessage.obtain(helpData.getContent());
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), textMessage1, new HelpAnswerInsertCallback(this));
                break;
            case "im_msg_vip":
                logout2();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every resume, so the chosen mode's requests and local inserts repeat each time the
     * screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        // For "-1", the menu icon, tip and name are hidden. The fragment's input extension, scroll
        // view and unlock image are also hidden, each only if it exists.
        if (targetId.equals("-1")) {
            iv_right.setVisibility(View.GONE);
            tip_tv.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            if (conversationFragment != null) {
                if (conversationFragment.extension != null) {
                    conversationFragment.extension.setVisibility(View.GONE);
                }
                if (conversationFragment.scrollView != null) {
                    conversationFragment.scrollView.setVisibility(View.GONE);
                }
                if (conversationFragment.unlockImageView != null) {
                    conversationFragment.unlockImageView.setVisibility(View.GONE);
                }
            }
        } else if (isChatWithSelf()) {
            // Chat with the device's own id: the tip is replaced by the help title bar, and the
            // unlock image is hidden below.
            tip_tv.setVisibility(View.GONE);
            help_title_rl.setVisibility(View.VISIBLE);
            // The welcome text and help card are inserted on each resume until a flag keyed by
            // targetId is stored. HelpCardInsertCallback stores that flag only after the help card
            // insert succeeds, so a failed insert repeats both messages next time.
            if (!(boolean) SPUtils.get(targetId, false)) {
                TextMessage textMessage = TextMessage.obtain("有什么可以帮到你的么？");
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), textMessage, new WelcomeTextInsertCallback(this));

                // 插入一条本地消息
                HelpMessageContent content = HelpMessageContent.obtain("");
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), content, new HelpCardInsertCallback(this));
            }
            if (conversationFragment != null) {
                if (conversationFragment.unlockImageView != null) {
                    conversationFragment.unlockImageView.setVisibility(View.GONE);
                }
            }
        } else {
            // For any other peer, ImInfo is requested on every resume and handled by
            // ImInfoResponseListener, and the scroll view is shown again in case it was hidden.
            help_title_rl.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("oppositeId", targetId);
            ProgressObserver observer = new ProgressObserver<>(new ImInfoResponseListener(this), activity, false);
            requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().getImInfo(requestFactory.createRequestBody(params)), observer);
            if (conversationFragment != null) {
                if (conversationFragment.scrollView != null) {
                    conversationFragment.scrollView.setVisibility(View.VISIBLE);
                }
            }
            // initUnlockView runs before the click listener is attached, and both run only when
            // the fragment's unlock image exists.
            if (conversationFragment != null && conversationFragment.unlockImageView != null) {
                conversationFragment.initUnlockView();
                conversationFragment.unlockImageView.setOnClickListener(new UnlockClickListener(this));
            }
        }
    }

    /**
     * 更新自己的免费次数
     */
    public static class FreeTimesSendListener implements OnSendMessageListener {
        public final ConversationActivity activity;

        public FreeTimesSendListener(ConversationActivity activity) {
            this.activity = activity;
        }

        @Override
        public Message onSend(Message message) {
            // The count is decremented before the refresh. For example, 3 becomes 2, and the
            // cached extra then carries 2. The same message object is returned unchanged.
            this.activity.refreshSelfUserInfo(--this.activity.freeTimes);
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIMClient.ErrorCode errorCode) {
            // Returns false for every send result, whatever the error code.
            return false;
        }
    }

    /**
     * Handles taps inside the conversation. Portrait taps open that user's home page, taps on
     * match cards open the sender's page, and text containing "QQ客服" opens a QQ chat with the
     * number that follows. Returning true marks a tap as handled; the long-click handlers and the
     * read-receipt handler always return false.
     */
    public static class PortraitAndQqClickListener implements ConversationClickListener {
        public final ConversationActivity activity;

        public PortraitAndQqClickListener(ConversationActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            UserHomeActivity.start(this.activity.activity, userInfo.getUserId());
            return true;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            MessageContent content = message.getContent();
            if (content instanceof MatchMessageContent) {
                UserHomeActivity.start(this.activity.activity, message.getSenderUserId());
                return true;
            } else {
                if (content instanceof TextMessage) {
                    String s = ((TextMessage) content).getContent();
                    // Only the first occurrence of the keyword counts. "QQ客服:." passes this check
                    // and yields an empty number.
                    if (s.contains("QQ客服") && s.indexOf("QQ客服") + 5 <= s.length() - 1) {
                        // Takes the text after "QQ客服" and one more character, and drops the last
                        // character. Example: "QQ客服:12345." gives "12345". Text that ends too soon
                        // after the keyword is left to the default handling.
                        String s1 = s.substring(s.indexOf("QQ客服") + 5, s.length() - 1);
                        ConversationActivity.openQqChat(this.activity, s1);
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public boolean onMessageLinkClick(Context context, String link, Message message) {
            MessageContent content = message.getContent();
            if (content instanceof TextMessage) {
                String text = ((TextMessage) content).getContent();
                // Uses the same parsing as onMessageClick, applied when a link inside the text is
                // tapped. The link argument itself is not used.
                if (text.contains("QQ客服") && text.indexOf("QQ客服") + 5 <= text.length() - 1) {
                    String qq = text.substring(text.indexOf("QQ客服") + 5, text.length() - 1);
                    ConversationActivity.openQqChat(this.activity, qq);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onReadReceiptStateClick(Context context, Message message) {
            return false;
        }
    }

    /**
     * Confirm handler that posts an empty parameter map to applyQuality, with
     * ReportApplyResponseListener handling the reply.
     */
    public static class ApplyQualitySureListener implements DialogUtils.onSureClick {
        public final ConversationActivity activity;

        public ApplyQualitySureListener(ConversationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSure() {
            HashMap<String, String> params = new HashMap<>();
            RequestFactory requestFactory = this.activity.requestFactory;
            ProgressObserver observer = new ProgressObserver<>(new ReportApplyResponseListener(this.activity), this.activity.activity, true);
            requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().applyQuality(requestFactory.createRequestBody(params)), observer);
        }
    }

    /**
     * Confirm handler that does nothing; the activity argument is not kept.
     */
    public static class NoOpSureListener implements DialogUtils.onSureClick {
        public NoOpSureListener(ConversationActivity activity) {
        }

        @Override
        public void onSure() {
        }
    }

    /**
     * Callback for the welcome text insert. Both outcomes are ignored, so only HelpCardInsertCallback
     * stores the shown flag.
     */
    public static class WelcomeTextInsertCallback extends RongIMClient.ResultCallback<Message> {
        public WelcomeTextInsertCallback(ConversationActivity activity) {
        }

        @Override
        public void onSuccess(Message message) {
            this.onSucceeded();
        }

        public void onSucceeded() {
        }

        @Override
        public void onError(RongIMClient.ErrorCode error) {
        }
    }

    /**
     * saveHelpFlag writes true through SPUtils.putDefault under the same targetId key that
     * onResume reads with SPUtils.get.
     */
    public static class HelpCardInsertCallback extends RongIMClient.ResultCallback<Message> {
        public final ConversationActivity activity;

        public HelpCardInsertCallback(ConversationActivity activity) {
            this.activity = activity;
        }

        public void saveHelpFlag() {
            SPUtils.putDefault(this.activity.targetId, true);
        }

        @Override
        public void onSuccess(Message message) {
            this.saveHelpFlag();
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    }

    /**
     * Ignores the result of inserting the help question; onSucceeded is an empty hook.
     */
    public static class HelpQuestionInsertCallback extends RongIMClient.ResultCallback<Message> {
        public HelpQuestionInsertCallback(ConversationActivity activity) {
        }

        @Override
        public void onSuccess(Message message) {
            this.onSucceeded();
        }

        public void onSucceeded() {
        }

        @Override
        public void onError(RongIMClient.ErrorCode error) {
        }
    }

    /**
     * Ignores the result of inserting the help answer; onSucceeded is an empty hook.
     */
    public static class HelpAnswerInsertCallback extends RongIMClient.ResultCallback<Message> {
        public HelpAnswerInsertCallback(ConversationActivity activity) {
        }

        @Override
        public void onSuccess(Message message) {
            this.onSucceeded();
        }

        public void onSucceeded() {
        }

        @Override
        public void onError(RongIMClient.ErrorCode error) {
        }
    }

    /**
     * Flag-saving callback like HelpCardInsertCallback, keyed by targetId. A success stops the help
     * messages from being inserted again for that conversation.
     */
    public static class MatchCardInsertCallback extends RongIMClient.ResultCallback<Message> {
        public final ConversationActivity activity;

        public MatchCardInsertCallback(ConversationActivity activity) {
            this.activity = activity;
        }

        /**
         * Writes the same key and value as HelpCardInsertCallback.saveHelpFlag.
         */
        public void saveHelpFlag() {
            SPUtils.putDefault(this.activity.targetId, true);
        }

        @Override
        public void onSuccess(Message message) {
            this.saveHelpFlag();
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    }

    /**
     * Dismisses the dialog first, then finishes the activity, so the dialog is not left attached
     * to a finishing window.
     */
    public static class BannedPeerCancelClickListener implements View.OnClickListener {
        public final ConversationActivity activity;
        public final Dialog dialog;

        public BannedPeerCancelClickListener(ConversationActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            this.activity.finish();
        }
    }

    /**
     * Ignores the Boolean result of a conversation removal, whether it succeeds or fails.
     */
    public static class RemoveConversationCallback extends RongIMClient.ResultCallback<Boolean> {
        public RemoveConversationCallback(ConversationActivity activity) {
        }

        @Override
        public void onSuccess(Boolean result) {
            this.onSucceeded();
        }

        public void onSucceeded() {
        }

        @Override
        public void onError(RongIMClient.ErrorCode error) {
        }
    }

    /**
     * Ignores a message result like the other ignoring callbacks, but takes no activity argument.
     */
    public static class IgnoredMessageCallback extends RongIMClient.ResultCallback<Message> {
        @Override
        public void onSuccess(Message message) {
            this.onSucceeded();
        }

        public void onSucceeded() {
        }

        @Override
        public void onError(RongIMClient.ErrorCode error) {
        }
    }
}
