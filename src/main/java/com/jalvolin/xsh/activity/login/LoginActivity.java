/*
 * The entry screen for phone login, with WeChat and QQ login buttons beside it. A tap on the login
 * button checks the number and opens EnterCodeActivity for a result. The third-party buttons run
 * Umeng authorization and log in with the returned uid through bindAccount. LoginResultListener
 * may reopen this flow in binding mode with bindType and bindValue filled in, in which case the
 * third-party rows are hidden. onActivityResult both forwards results to UMShareAPI and closes
 * this screen when the code screen reports success.
 */
package com.jalvolin.xsh.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bind.LoginResultListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone-number login. loginFlag 1 logs in (or signs up) with an SMS code; loginFlag 2 binds the
 * phone to the WeChat ("w") or QQ ("q") account given as bindType/bindValue. The number is checked
 * here, EnterCodeActivity sends the code and finishes the login; this screen closes when it does.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Matched in onActivityResult; results with any other code only reach UMShareAPI.
     */
    public static final int REQUEST_ENTER_CODE = 101;

    public int loginFlag = 1; // 1 登录 2 绑定手机号
    public String bindType = "";
    public String bindValue = "";

    public EditText phone_ed;
    public TextView login_tv;
    /** WeChat and QQ login rows, hidden while binding. */
    public View ic_login_ll1;
    public View ic_login_ll2;

    public static void start(Context context, int loginFlag, String bindType, String bindValue) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginFlag", loginFlag);
        intent.putExtra("bindType", bindType);
        intent.putExtra("bindValue", bindValue);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initViews() {
        phone_ed = findViewById(R.id.phone_ed);
        login_tv = findViewById(R.id.login_tv);
        ic_login_ll1 = findViewById(R.id.ic_login_ll1);
        ic_login_ll2 = findViewById(R.id.ic_login_ll2);
        loginFlag = getIntent().getIntExtra("loginFlag", 1);
        // Null or empty extras become "", so bindType and bindValue are never null when they are
        // passed on to EnterCodeActivity.
        bindType = TextUtils.isEmpty(getIntent().getStringExtra("bindType")) ? "" : getIntent().getStringExtra("bindType");
        bindValue = TextUtils.isEmpty(getIntent().getStringExtra("bindValue")) ? "" : getIntent().getStringExtra("bindValue");
        // In binding mode a third-party account already exists, so only the phone field and the
        // relabelled button stay visible.
        if (loginFlag == 2) {
            login_tv.setText("绑定手机号");
            ic_login_ll1.setVisibility(View.GONE);
            ic_login_ll2.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClick);
        login_tv.setOnClickListener(this::onViewClick);
        ic_login_ll1.setOnClickListener(this::onViewClick);
        ic_login_ll2.setOnClickListener(this::onViewClick);
    }

    /**
     * A single handler shared by all four clickable views, dispatched on the view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_tv:
                String phone = phone_ed.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (!phone.matches("1\\d{10}")) {
                    showToast("请输入正确的手机号");
                } else {
                    // The result comes back through onActivityResult under REQUEST_ENTER_CODE.
                    EnterCodeActivity.start(activity, phone, loginFlag, bindType, bindValue, REQUEST_ENTER_CODE);
                }
                break;
            case R.id.ic_login_ll1:
                // The analytics event is recorded before authorization starts, whatever its
                // outcome.
                MobclickAgent.onEvent(activity, "Wx_Login_Button");
                // ThirdPartyAuthListener carries the type "w", which ends up as bindType in the
                // login request.
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new ThirdPartyAuthListener("w"));
                break;
            case R.id.ic_login_ll2:
                MobclickAgent.onEvent(activity, "QQ_Login_Button");
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new ThirdPartyAuthListener("q"));
                break;
        }
    }

    /**
     * Logs in with the platform's uid; LoginResultListener switches this screen to binding when the
     * account has no phone yet (404).
     */
    public final void bindAccount(String type, String id) {
        // Logs in with bindType and bindValue only, without a phone number or an SMS code.
        HashMap<String, String> map = new HashMap<>();
        map.put("bindType", type);
        map.put("bindValue", id);
        // The type and id are handed to LoginResultListener so it can carry them into binding
        // mode.
        requestFactory.requestLogin(map, new ProgressObserver<>(new LoginResultListener(this, type, id), activity, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng delivers its authorization callbacks through this forwarding, so the
        // ThirdPartyAuthListener methods depend on it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // EnterCodeActivity answers RESULT_OK once it has logged in and opened the next screen.
        if (requestCode == REQUEST_ENTER_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /** WeChat/QQ authorization result: the returned "uid" is logged in as type "w" or "q". */
    public class ThirdPartyAuthListener implements UMAuthListener {
        /**
         * Either "w" or "q"; it is sent as bindType.
         */
        public final String type;

        public ThirdPartyAuthListener(String type) {
            this.type = type;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            // An empty map leads to nothing at all, with no toast. A map without "uid" still calls
            // bindAccount, with a null id.
            if (!data.isEmpty()) {
                bindAccount(type, data.get("uid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
            // Authorization errors and cancels only show a toast; the screen stays as it was.
            Toaster.show(getApplicationContext(), "登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
            Toaster.show(getApplicationContext(), "登录取消");
        }
    }
}
