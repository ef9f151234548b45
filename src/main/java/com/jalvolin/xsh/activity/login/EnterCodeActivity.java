/*
 * Takes over from LoginActivity once it has a valid phone number. It asks for an SMS code as soon
 * as its views are set up, then submits the typed code either as a login or, with loginFlag 2, as
 * a reverse bind of the phone to a third-party account. Answers come back through the app.bind
 * listeners, which call back into handleLogin and drive counting and countDownTimer. The resend
 * button works only while counting is false. The screen reports RESULT_OK to its caller once it
 * has opened the next screen, and it cancels any countdown when it is destroyed.
 */
package com.jalvolin.xsh.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bind.EnterCodeSmsListener;
import app.bind.EnterCodeSuccessListener;
import app.bind.EnterCodeThirdPartyListener;
import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.HashMap;

/**
 * Sends an SMS code to the phone from LoginActivity and logs in with it: loginFlag 1 through
 * /user/login.html, loginFlag 2 binds the phone to bindType/bindValue through /user/reverseBind.html.
 * A code can be asked for again once the 30 s countdown (ResendCountDownTimer) has run out.
 */
public class EnterCodeActivity extends BaseActivity {
    public String phone = "";
    /**
     * The default of 1 matches the default read from the intent, so a missing extra means a plain
     * login.
     */
    public int loginFlag = 1;
    public String bindType = "";
    public String bindValue = "";
    /** "1" when the phone already has an account, as the code request answers. */
    public String existId = "";
    /**
     * Kept so onDestroy can cancel it; otherwise ticks would keep writing to get_code_tv after the
     * screen is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true on every tick and false on finish; while true, taps on get_code_tv are ignored.
     */
    public boolean counting;

    public TextView phone_tv;
    public TextView get_code_tv;
    public TextView login_tv;
    public EditText code_ed;

    /**
     * Uses startActivityForResult so the caller learns when the login has gone through; the shown
     * caller passes LoginActivity.REQUEST_ENTER_CODE.
     */
    public static void start(Activity activity, String phone, int loginFlag, String bindType, String bindValue, int requestCode) {
        Intent intent = new Intent(activity, EnterCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("loginFlag", loginFlag);
        intent.putExtra("bindType", bindType);
        intent.putExtra("bindValue", bindValue);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_enter_code);
    }

    @Override
    public void initViews() {
        phone_tv = findViewById(R.id.phone_tv);
        get_code_tv = findViewById(R.id.get_code_tv);
        login_tv = findViewById(R.id.login_tv);
        code_ed = findViewById(R.id.code_ed);
        // The shown caller always puts all four extras, with "" in place of an empty bindType or
        // bindValue.
        phone = getIntent().getStringExtra("phone");
        loginFlag = getIntent().getIntExtra("loginFlag", 1);
        bindType = getIntent().getStringExtra("bindType");
        bindValue = getIntent().getStringExtra("bindValue");
        // The text claims the code was sent before sendCode below has had an answer.
        phone_tv.setText("验证码已发送至 +86 " + phone);
        if (loginFlag == 2) {
            login_tv.setText("绑定");
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        get_code_tv.setOnClickListener(v -> {
            // This guard means only one code request can be made per countdown.
            if (!counting) {
                sendCode();
            }
        });
        login_tv.setOnClickListener(this::submitCode);
        // The first code is requested automatically, so the user never has to tap to get the
        // initial code.
        sendCode();
    }

    /** EnterCodeSmsListener keeps existId and starts the countdown when the code was sent. */
    public final void sendCode() {
        HashMap<String, String> map = new HashMap<>();
        // Any loginFlag other than 2 counts as a login here, matching the button label set above.
        map.put("sendType", loginFlag == 2 ? "bind" : "login");
        map.put("phone", phone);
        requestFactory.loginSendSms(map, new ProgressObserver<>(new EnterCodeSmsListener(this), activity, true));
    }

    public final void submitCode(View view) {
        // Only emptiness is checked; the length and the digits are left to the backend.
        String code = code_ed.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("codes", code);
        if (loginFlag == 2) {
            map.put("bindType", bindType);
            map.put("bindValue", bindValue);
            // The bind path passes bindType to its listener and goes through the generic
            // requestWithProgress with the reverseBindUser API; the login path below uses
            // requestFactory.requestLogin.
            ProgressObserver observer = new ProgressObserver<>(new EnterCodeThirdPartyListener(this, bindType), activity, true);
            AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().reverseBindUser(requestFactory.createRequestBody(map)), observer);
        } else {
            requestFactory.requestLogin(map, new ProgressObserver<>(new EnterCodeSuccessListener(this), activity, true));
        }
    }

    /**
     * A complete account is stored as the login and opens the main screen; any other keeps its id
     * in tempUserId and opens the profile steps. LoginActivity closes with this screen.
     */
    public final void handleLogin(LoginBean bean) {
        if (bean != null) {
            // Only the exact string "1" counts as complete; any other value, for example "0",
            // takes the profile-steps path.
            if (bean.getComplete().equals("1")) {
                SPUtils.putDefault("userId", bean.getUserId());
                // Dropped so no cached info of an earlier account survives the switch to this
                // userId.
                MFApplication.accountInfo = null;
                NavigationActivity.startClearTop(activity);
            } else {
                MFApplication.tempUserId = bean.getUserId();
                SBDemandActivity.start(activity);
            }
            // Set on both paths, so LoginActivity finishes whether the account was complete or
            // not.
            setResult(RESULT_OK);
            finish();
        } else {
            // On a null answer the screen stays open, so the same code can be submitted again.
            Toaster.show(getApplicationContext(), "登录失败");
        }
    }

    @Override
    public void onDestroy() {
        // Null until a countdown has been started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Resend countdown of EnterCodeActivity: while it runs the resend button shows the seconds left and
     * no new code can be asked for.
     */
    public static class ResendCountDownTimer extends CountDownTimer {
        public final EnterCodeActivity activity;

        public ResendCountDownTimer(EnterCodeActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on each tick rather than once, so counting is true from the first tick on.
            activity.counting = true;
            // Integer division truncates the seconds: for example, 29400 ms left shows "29s后重新获取".
            activity.get_code_tv.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            // Clearing the flag is what lets the get_code_tv click handler call sendCode again.
            activity.counting = false;
            activity.get_code_tv.setText("重新获取");
        }
    }
}
