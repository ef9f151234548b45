/*
 * Runs one screen for two flows chosen by the "flag" extra: registering with a phone number (1) or
 * binding a phone number to another account (any other value). The user types a phone and asks for
 * an SMS code; getCode sends it and, on success, starts a 60-second countdown that blocks repeat
 * requests through mCountDownTill. Pressing next checks both inputs and calls regist, which sends
 * the phone, the code and a bind type/value pair. A non-null LoginBean saves the user id and moves
 * on to SexChooseActivity.
 */
package com.jalvolin.xsh.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.bean.SmsCodeBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.TitleBar;

import java.util.HashMap;

/**
 * 注册界面或者绑定手机界面
 */
public class RegistActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.registered_tv)
    TextView registered_tv;
    @BindView(R.id.bind_tv)
    TextView bind_tv;
    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.phone_ed)
    EditText phone_ed;
    @BindView(R.id.code_ed)
    EditText code_ed;
    private InputMethodManager imm;
    /**
     * Started only after a successful SMS request, and cancelled in onDestroy so its ticks stop
     * writing to the button once the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the resend countdown runs. It is set on each tick, cleared on finish, and checked
     * before another code request is sent.
     */
    private boolean mCountDownTill;
    //1注册手机页面，2绑定手机页面
    private int flag = 1;
    private String phone = "";
    private String code = "";
    /**
     * Hold the bind pair read from the launch intent. Only bind mode sends them; registration
     * sends "m" and the phone instead.
     */
    private String bindType = "";
    private String bindValue = "";

    /**
     * Starts this screen. Note that bindName is stored under "bindType" and bindKey under
     * "bindValue", and init reads them back by those keys.
     */
    public static void action(Context context, int flag, String bindName, String bindKey) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("bindValue", bindKey);
        intent.putExtra("bindType", bindName);
        context.startActivity(intent);
    }

    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_registered);
    }

    @Override
    protected void init() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any flag other than 1 selects bind mode, and a missing extra falls back to registration.
        flag = getIntent().getIntExtra("flag", 1);
        bindType = getIntent().getStringExtra("bindType");
        bindValue = getIntent().getStringExtra("bindValue");
        if (flag == 1) {
            titleBar.setTitle("注册");
            registered_tv.setVisibility(View.VISIBLE);
            bind_tv.setVisibility(View.GONE);
        } else {
            titleBar.setTitle("绑定手机号");
            registered_tv.setVisibility(View.GONE);
            bind_tv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.get_code_tv, R.id.next_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                phone = phone_ed.getText().toString();
                // Rejects empty input and anything shorter than 11 characters; longer input is
                // accepted as it is.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    toast("请输入正确的手机号");
                    return;
                }
                // Ignores taps while a countdown is running, so a second code isn't requested
                // before it ends.
                if (mCountDownTill) {
                    return;
                }
                imm.hideSoftInputFromWindow(get_code_tv.getWindowToken(), 0);
                getCode();
                break;
            case R.id.next_tv:
                phone = phone_ed.getText().toString();
                code = code_ed.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    toast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast("请输入正确的验证码");
                    return;
                }
                imm.hideSoftInputFromWindow(next_tv.getWindowToken(), 0);
                // Registration sends the type "m" with the phone itself as the bind value, while
                // bind mode forwards the pair received at launch.
                if(flag == 1){//注册
                    regist("m", phone);
                }else{
                    regist(bindType, bindValue);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sendType", "reg");
        map.put("phone", phone);
        requestFactory.loginSendSms(map, new ProgressObserver<>(new OnResponseListener<ResponseBean<SmsCodeBean>>() {
            @Override
            public void onSuccess(ResponseBean<SmsCodeBean> data) {
                // Only a successful result starts the countdown. Otherwise the server message is
                // shown and the button stays usable.
                if (data.isSuccess()) {
                    //开启倒计时
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mCountDownTill = true;
                            // Integer division truncates the remaining time, e.g. 59,400 ms left
                            // shows "(59s)重发".
                            get_code_tv.setText("(" + millisUntilFinished / 1000 + "s)重发");

                        }

                        @Override
                        public void onFinish() {
                            mCountDownTill = false;
                            get_code_tv.setText("发送验证码");
                        }
                    }.start();
                } else {
                    toast(data.msg);
                }
            }
        }, mContext, false));
    }

    //注册
    private void regist(String bindType, String bindValue) {
        // Both modes send sendType "reg", the same value used when the code was requested.
        HashMap<String, String> map = new HashMap<>();
        map.put("bindType", bindType);
        map.put("bindValue", bindValue);
        map.put("sendType", "reg");
        map.put("phone", phone);
        map.put("codes", code);
        requestFactory.regist(map, new ProgressObserver<>(new OnResponseListener<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                loginEvent(data);
            }
        }, mContext, true));
    }

    private void loginEvent(LoginBean bean) {
        // A null body counts as failure. Otherwise the user id is saved before SexChooseActivity
        // opens, and this screen finishes so back does not return to it.
        if (bean != null) {
            SPUtils.putDefault("userId", bean.getUserId());
            SexChooseActivity.action(mContext);
            finish();
        } else {
            toast("登录失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
