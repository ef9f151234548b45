/*
 * Screen for entering, validating and submitting a WeChat ID, saving a QR code image and copying a
 * verification message. initViews starts loadWechatInfo, whose response goes to
 * WechatInfoResponseListener. Clicks on the bound views arrive in onViewClick, which branches on
 * verifyStatus and the editing flag. When an earlier ID exists, submitWechatId works in two
 * phases: the first call only unlocks the input, and a later call validates the ID and sends it
 * through WechatSubmitResponseListener. The helper listeners and the text watcher hold the
 * activity and reach back into its public fields.
 */
package com.jalvolin.xsh.activity.verify;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.AppHelper;
import app.verify.listener.ConfirmClickListener;
import app.verify.listener.DismissClickListener;
import app.verify.listener.SaveImagePermissionConsumer;
import app.verify.listener.WechatInfoResponseListener;
import app.verify.listener.WechatSubmitResponseListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.wechatInfoBean;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.CheckPermissionUtil;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.permissions.RxPermissions;

import java.util.HashMap;
import java.util.regex.Pattern;

public class WxVerifyActivity extends BaseActivity {
    @BindView(R.id.wx_verify_iv)
    public ImageView wx_verify_iv;
    @BindView(R.id.wx_verify_tv)
    public TextView wx_verify_tv;
    @BindView(R.id.wx_ed)
    public EditText wx_ed;
    @BindView(R.id.message_tv)
    public TextView message_tv;
    @BindView(R.id.sure_tv)
    public TextView sure_tv;

    public Bitmap qrBitmap;
    /**
     * Empty means there is no earlier ID, so submitWechatId skips both the unlock phase and the
     * same-as-before check.
     */
    public String originalWechatId = "";
    /**
     * Set to true by the first phase of submitWechatId; while it is true, tapping sure_tv in
     * status 2 submits instead of opening the change dialog.
     */
    public boolean editing = false;
    /**
     * Stays null until assigned; while it is null, the copy button does nothing.
     */
    public wechatInfoBean wechatInfo;
    /**
     * -1 is the initial value, on which sure_tv does nothing; 0 submits, 1 only shows an
     * in-progress toast, and 2 opens a change dialog or submits.
     */
    public int verifyStatus = -1;

    @Override
    public void initLayout() {
        this.setContentView(R.layout.activity_verify_wx);
    }

    @Override
    public void initViews() {
        loadWechatInfo();
    }

    @OnClick({R.id.code_iv, R.id.sure_tv, R.id.copy_msg_tv, R.id.code_iv_ll})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.sure_tv:
                // Example: with verifyStatus 2 and editing false, a tap opens the change dialog;
                // once editing is true, the same tap submits the typed ID.
                switch (verifyStatus){
                    case -1:

                        break;
                    case 0:
                        submitWechatId();
                        break;
                    case 1:
                        Toaster.show(getApplicationContext(),"认证中,暂不支持修改");
                        break;
                    case 2:
                        if(editing){
                            submitWechatId();
                        }else{
                            // The confirm button gets a ConfirmClickListener that holds this
                            // activity and the dialog; the cancel button only receives the dialog.
                            Dialog dialog = new Dialog(activity);
                            View view1 = AppHelper.inflateIntoActivityDialog(activity, R.layout.dialog_change_wx_view, null, dialog, false);
                            TextView enter_tv = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view1, R.id.sure_tv);
                            TextView cancel_tv = view1.findViewById(R.id.cancel_tv);
                            enter_tv.setOnClickListener(new ConfirmClickListener(this,dialog));
                            cancel_tv.setOnClickListener(new DismissClickListener(dialog));
                            dialog.show();
                        }
                        break;
                }
                break;
            case R.id.code_iv_ll:
            case R.id.code_iv:
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // When hasMissingPermission reports true, a rationale dialog is shown first and
                // its OK button calls requestStoragePermission; otherwise the request runs at
                // once, so SaveImagePermissionConsumer gets the result on both paths.
                if (CheckPermissionUtil.hasMissingPermission(this, permissions)) {
                    CommSureDialog commSureDialog = new CommSureDialog(this);
                    commSureDialog.build();
                    commSureDialog.setMessages("保存二维码", "保存二维码需要读写权限，是否开启读写权限");
                    commSureDialog.setMsgTv2Color(getResources().getColor(R.color.color_333333));
                    RationaleCancelClickListener cancelListener = new RationaleCancelClickListener(this);
                    commSureDialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(commSureDialog, cancelListener));
                    commSureDialog.setOkButton("开启", new RequestStorageClickListener(this));
                    commSureDialog.show();
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.copy_msg_tv:
                // Acts only when the info is loaded and both the ID and the message are non-empty.
                if(wechatInfo!=null&&!TextUtils.isEmpty(wechatInfo.getWechatId())&&!TextUtils.isEmpty(wechatInfo.getMessage())){
                    AppUtils.copyText(activity,wechatInfo.getMessage());
                    Toaster.show(getApplicationContext(),"复制成功");
                    // startActivity throws when no app handles the weixin scheme; the catch turns
                    // that into a different toast, since the text has already been copied.
                    try {
                        Uri uri = Uri.parse("weixin://");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception ex) {
                        Toaster.show(getApplicationContext(),"复制成功,快去微信发送吧~");
                    }
                }
                break;
        }
    }

    public final void submitWechatId() {
        int length = 0;
        // First phase, example: with originalWechatId "abc123", length is 6, so the cursor lands
        // after the last character and the method returns without sending anything.
        if (!editing && !TextUtils.isEmpty(originalWechatId)) {
            length = originalWechatId.length();
            sure_tv.setText("确认");
            this.wx_ed.setEnabled(true);
            this.wx_ed.requestFocus();
            wx_ed.setSelection(length);
            editing = true;
            return;
        }

        // Examples for the pattern check below: "a12345" passes, while "abcde" is too short and
        // "1abcdef" starts with a digit, so both get the error toast.
        String newWechatId = wx_ed.getText().toString();
        // Starts with a letter, 6 to 20 characters of letters, digits, '_' or '-'
        if (TextUtils.isEmpty(newWechatId) || !Pattern.compile("[a-zA-Z][a-zA-Z0-9_-]{5,19}$").matcher(newWechatId).matches()) {
            Toaster.show(getApplicationContext(),"请输入正确的微信号");
            return;
        }

        // The comparison is exact and case-sensitive: "Abc123" against an original "abc123" is
        // still sent.
        if (!TextUtils.isEmpty(originalWechatId) && !TextUtils.isEmpty(newWechatId) && originalWechatId.equals(newWechatId)) {
            Toaster.show(getApplicationContext(),"新的微信号与以前的是一样的哦");
            return;
        }

        // The request carries the single key wechatId, and WechatSubmitResponseListener handles
        // the reply.
        HashMap<String, String> params = AppHelper.singletonHashMap("wechatId", newWechatId);
        requestFactory.requestVerify(params, new ProgressObserver<>(new WechatSubmitResponseListener(this), activity, false));
    }

    public final void loadWechatInfo() {
        // Runs on each initViews call with an empty parameter map, and the response is delivered
        // to WechatInfoResponseListener.
        HashMap<String, String> params = new HashMap<>();
        ProgressObserver observer = new ProgressObserver<>(new WechatInfoResponseListener(this), activity, true);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getWechatInfo(requestFactory.createRequestBody(params)), observer);
    }

    /**
     * request emits one result for read and write together, so the consumer is called once.
     */
    public final void requestStoragePermission() {
        // A fresh RxPermissions is built from activity on every call.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new SaveImagePermissionConsumer(this));
    }

    /**
     * OK-button handler of the storage rationale dialog; it starts the permission request on the
     * held activity.
     */
    public static class RequestStorageClickListener implements View.OnClickListener {
        public final WxVerifyActivity activity;

        public RequestStorageClickListener(WxVerifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.requestStoragePermission();
        }
    }

    public static class RationaleCancelClickListener implements View.OnClickListener {
        public RationaleCancelClickListener(WxVerifyActivity activity) {
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Toggles sure_tv by the field's content: any text shows it with the confirm label, and an
     * empty field hides it.
     */
    public static class WechatIdTextWatcher implements TextWatcher {
        public final WxVerifyActivity activity;

        public WechatIdTextWatcher(WxVerifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads wx_ed directly rather than the passed Editable, so it needs the activity's
            // view fields to still be bound.
            if (!TextUtils.isEmpty(this.activity.wx_ed.getText().toString())) {
                this.activity.sure_tv.setVisibility(View.VISIBLE);
                this.activity.sure_tv.setText("确认");
            } else {
                this.activity.sure_tv.setVisibility(View.GONE);
            }
        }
    }
}
