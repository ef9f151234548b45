/*
 * Shows the login entry screen and sends the user down one of several sign-in paths: one-key phone
 * authentication through PhoneNumberAuthHelper, a fallback phone-number screen in LoginActivity,
 * WEIXIN or QQ authorization through UMShareAPI, or a tourist gender popup. initViews starts an
 * environment check whose failure listener clears phoneAuthAvailable. The phone click reads that
 * flag to choose between the SDK auth page and LoginActivity. The static listener classes keep a
 * reference back to this activity and call bindAccount or loginWithSmsToken, whose server
 * responses go to app.bind listeners built with this activity. privacyAgreed is persisted under
 * "login_user_private_agree" and gates the phone, WEIXIN and QQ paths, but not tourist mode.
 */
package com.jalvolin.xsh.activity.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.bind.LoginSplashClickListener;
import app.bind.LoginSplashResponseListener;
import app.bind.LoginSplashResultListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.TouristSexPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginSplashActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.login_bar_view)
    public View login_bar_view;
    @BindView(R.id.login_ic_bg_img)
    public ImageView login_ic_bg_img;
    @BindView(R.id.login_privacy_img)
    public ImageView loginPrivacyImg;
    /**
     * Created only when one-key login is not disabled; onViewClick touches it only on that same
     * branch, so it is non-null whenever it is used.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Starts true, so a phone click that arrives before the asynchronous environment check reports
     * still opens the SDK auth page.
     */
    public boolean phoneAuthAvailable = true;
    /**
     * Restored from the stored preference in initViews and flipped by the privacy toggle.
     */
    public boolean privacyAgreed = false; // 隐私及用户协议是否同意
    public TouristSexPouWin touristPopup; // 游客模式选择性别对话框

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login_slh);
    }

    @Override
    public void initViews() {
        MFApplication.isInitialized = false;
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        // The status bar is made translucent above, so login_bar_view is sized from its height to
        // keep the layout content below it.
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(login_bar_view, statusHeight, 0);
        if (!AppUtils.isOneKeyLoginDisabled()) {
            // 预先检查一键登录环境，不可用时改走普通手机号登录
            TokenResultListener checkListener = new EnvCheckTokenListener(this);
            authHelper = PhoneNumberAuthHelper.getInstance(activity, checkListener);
            authHelper.getReporter().setLoggerEnable(true);
            authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
            // The result arrives on EnvCheckTokenListener, whose failure path is the only one that
            // changes state.
            authHelper.checkEnvAvailable(2);
        }
        // Any non-empty stored value counts as agreement; the toggle writes "is_agree" to agree
        // and an empty string to withdraw.
        String agee = (String) SPUtils.get("login_user_private_agree", "");
        if (!TextUtils.isEmpty(agee)) {
            privacyAgreed = true;
            loginPrivacyImg.setSelected(true);
        } else {
            loginPrivacyImg.setSelected(false);
        }
    }

    /**
     * Filled by LoginPageTokenListener when the auth page returns "600000", then read by
     * loginWithSmsToken.
     */
    public String smsToken;
    public TokenResultListener tokenListener;

    @OnClick({R.id.login_phone_ly,
            R.id.ic_login_wechat_relat,
            R.id.ic_login_qq_relat,
            R.id.tourist_ly,
            R.id.login_privacy_ly,
            R.id.login_userAgress,
            R.id.login_userPrivate})
    public void onViewClick(View view) {
        // Every branch except tourist mode and the two document links first requires
        // privacyAgreed, and otherwise shows the same agreement toast.
        switch (view.getId()) {
            case R.id.login_phone_ly:
                if (privacyAgreed) {
                    // The disabled flag is checked again here instead of testing authHelper,
                    // because authHelper was created only when the flag was off.
                    if (AppUtils.isOneKeyLoginDisabled()) {
                        LoginActivity.start(activity, 1, "", "");
                    } else if (phoneAuthAvailable) {
                        // Clears any custom layouts registered by an earlier click, so repeated
                        // taps register the action bar once instead of stacking copies.
                        authHelper.removeAuthRegisterXmlConfig();
                        authHelper.removeAuthRegisterViewConfig();
                        int orientation = Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                        // 弹窗高度取屏幕高度(dp)的一半
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((WindowManager) MFApplication.appContext.getSystemService("window")).getDefaultDisplay()
                                .getMetrics(metrics);
                        // Converts the pixel height to dp, rounded, then halves it. With 2340 px
                        // at density 3.0 this gives 780.5, truncated to 780, so dialogHeight is
                        // 390 and baseOffset is (390 - 20) / 10 = 37. The number field then sits
                        // at 47, the slogan at 111, the login button at 148 and the switch-account
                        // text at 54 + 148 = 202. If reading the density throws, the height stays
                        // in pixels and every offset grows with it.
                        float screenHeight = metrics.heightPixels;
                        try {
                            screenHeight = screenHeight / activity.getResources().getDisplayMetrics().density + 0.5F;
                        } catch (Exception e) {
                        }
                        int dialogHeight = (int) ((int) screenHeight * 0.5f);
                        int baseOffset = (dialogHeight - 20) / 10;
                        // The custom action bar layout is inflated by the SDK, which hands its
                        // view to ActionBarViewDelegate so the close button can be wired.
                        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                                .setLayout(R.layout.custom_port_dialog_action_bar, new ActionBarViewDelegate(this))
                                .build());
                        // The privacy checkbox starts unchecked, so the SDK's own agreement step
                        // still applies inside the auth page even though the splash screen already
                        // required agreement.
                        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                                .setAppPrivacyOne("《App用户协议》", MFApplication.getProtocolUrl())
                                .setAppPrivacyTwo("《App隐私政策》", MFApplication.getPrivacyUrl())
                                .setAppPrivacyColor(Color.parseColor("#7C8491"), Color.parseColor("#5E3CEE"))
                                .setPrivacyTextSizeDp(10)
                                .setNavHidden(true)
                                .setSwitchAccHidden(false)
                                .setSwitchAccText("其他手机号登录")
                                .setSwitchAccTextColor(getResources().getColor(R.color.color_7c8491))
                                .setSwitchAccTextSizeDp(12)
                                .setSwitchOffsetY(54 + baseOffset * 4)
                                .setPrivacyState(false)
                                .setLogoHidden(true)
                                .setCheckboxHidden(false)
                                .setUncheckedImgPath("ic_pay_select_ed")
                                .setCheckedImgPath("ic_pay_select")
                                .setLogBtnToastHidden(false)
                                .setWebNavColor(-1)
                                .setWebNavTextColor(Color.parseColor("#333333"))
                                .setWebNavTextSizeDp(16)
                                .setWebNavReturnImgPath("ic_back2")
                                .setNumFieldOffsetY(10 + baseOffset)
                                .setNumberSizeDp(19)
                                .setNumberColor(Color.parseColor("#333333"))
                                .setSloganOffsetY(baseOffset * 3)
                                .setSloganTextSizeDp(11)
                                .setLogBtnOffsetY(baseOffset * 4)
                                .setLogBtnHeight(44)
                                .setLogBtnMarginLeftAndRight(36)
                                .setLogBtnTextSizeDp(14)
                                .setLogBtnBackgroundPath("shape_9257fd_5c55ff_22")
                                .setPageBackgroundPath("shape_20_20_0_0_fff")
                                .setAuthPageActIn("in_activity", "out_activity")
                                .setAuthPageActOut("in_activity", "out_activity")
                                .setVendorPrivacyPrefix("《")
                                .setVendorPrivacySuffix("》")
                                .setDialogHeight(dialogHeight)
                                .setDialogBottom(true)
                                .setScreenOrientation(orientation)
                                .create());
                        // Kept in a field and registered as the auth listener;
                        // LoginPageTokenListener detaches it with setAuthListener(null) once it
                        // has a result.
                        tokenListener = new LoginPageTokenListener(this);
                        authHelper.setAuthListener(tokenListener);
                        // Opens the SDK auth page with a timeout argument of 5000; success and
                        // failure both arrive on LoginPageTokenListener.
                        authHelper.getLoginToken(this, 5000);
                    } else {
                        // Reached after EnvCheckTokenListener has reported failure. Unlike the
                        // disabled branch above, this one also finishes the splash screen after
                        // opening LoginActivity.
                        MobclickAgent.onEvent(activity, "Nub_Login_Button");
                        LoginActivity.start(activity, 1, "", "");
                        finish();
                    }
                } else {
                    Toaster.show(getApplicationContext(), "请先可阅读并同意用户协议和隐私政策");
                }
                break;
            case R.id.ic_login_wechat_relat:
                if (privacyAgreed) {
                    MobclickAgent.onEvent(activity, "Wx_Login_Button");
                    // The result goes to WechatAuthListener, which binds the account as type
                    // "w".
                    UMShareAPI.get(this.activity).getPlatformInfo(this.activity, SHARE_MEDIA.WEIXIN, new WechatAuthListener(this));
                } else {
                    Toaster.show(getApplicationContext(), "请先可阅读并同意用户协议和隐私政策");
                }
                break;
            case R.id.ic_login_qq_relat:
                if (privacyAgreed) {
                    MobclickAgent.onEvent(activity, "QQ_Login_Button");
                    try {
                        // The result goes to QqAuthListener, which binds the account as
                        // type "q".
                        UMShareAPI.get(this.activity).getPlatformInfo(this.activity, SHARE_MEDIA.QQ, new QqAuthListener(this));
                    } catch (Exception e) {
                    }
                } else {
                    Toaster.show(getApplicationContext(), "请先可阅读并同意用户协议和隐私政策");
                }
                break;
            // Tourist mode skips the privacy check and anchors the gender popup to the bottom of
            // the background image.
            case R.id. tourist_ly:
                // 游客模式
                touristPopup = new TouristSexPouWin(activity);
                touristPopup.setBackgroundDrawable(new BitmapDrawable());
                touristPopup.showAtLocation(login_ic_bg_img, Gravity.BOTTOM, 0, 0);
                break;
            // Updates the field, the checkbox image and the stored preference together, so the
            // choice survives a relaunch through initViews.
            case R.id.login_privacy_ly:
                if (privacyAgreed) {
                    privacyAgreed = false;
                    loginPrivacyImg.setSelected(false);
                    SPUtils.putDefault("login_user_private_agree", "");
                } else {
                    privacyAgreed = true;
                    loginPrivacyImg.setSelected(true);
                    SPUtils.putDefault("login_user_private_agree", "is_agree");
                }
                break;
            case R.id.login_userAgress:
                WebViewActivity.start(this, "用户协议", MFApplication.getProtocolUrl());
                break;
            case R.id.login_userPrivate:
                WebViewActivity.start(this, "隐私政策", MFApplication.getPrivacyUrl());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posts bindType and bindValue to the login request; type is "w" or "q" from the auth
     * listeners, and both values are also handed to the result listener.
     */
    public static void bindAccount(LoginSplashActivity splashActivity, String type, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bindType", type);
        map.put("bindValue", id);
        splashActivity.requestFactory.requestLogin(map, new ProgressObserver<>(new LoginSplashResultListener(splashActivity, type, id), splashActivity.activity, true));
    }

    /**
     * A complete flag of "1" stores the user id, drops the cached account info and opens the main
     * navigation over a cleared stack. Any other value keeps the id only as tempUserId and opens
     * SBDemandActivity. Both outcomes finish this screen, while a null bean only shows a failure
     * toast.
     */
    public final void handleLogin(LoginBean bean) {
        if (bean != null) {
            if (bean.getComplete().equals("1")) {
                SPUtils.putDefault("userId", bean.getUserId());
                MFApplication.accountInfo = null;
                NavigationActivity.startClearTop(activity);
            } else {
                MFApplication.tempUserId = bean.getUserId();
                SBDemandActivity.start(activity);
            }
            finish();
        } else {
            Toaster.show(getApplicationContext(), "登录失败");
        }
    }

    /**
     * Sends the smsToken stored by LoginPageTokenListener, so it must run after that field is set.
     */
    public static void loginWithSmsToken(LoginSplashActivity splashActivity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("smsToken", splashActivity.smsToken);
        RequestFactory requestFactory = splashActivity.requestFactory;
        ProgressObserver observer = new ProgressObserver<>(new LoginSplashResponseListener(splashActivity), splashActivity.activity, true);
        // The map is wrapped into a request body and sent to simnumLogin, with a progress observer
        // bound to this activity's context.
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().simnumLogin(requestFactory.createRequestBody(map)), observer);
    }

    /**
     * UMShareAPI needs the activity result to deliver the WeChat/QQ authorization outcome to
     * WechatAuthListener/QqAuthListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the result of the WEIXIN getPlatformInfo call started in onViewClick, delivered
     * through onActivityResult.
     */
    public static class WechatAuthListener implements UMAuthListener {
        public final LoginSplashActivity activity;

        public WechatAuthListener(LoginSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            // An empty result map ends the flow silently, with no toast and no request.
            if (data.isEmpty()){
                return;
            } else {
                LoginSplashActivity.bindAccount(activity, "w", data.get("uid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
            Toaster.show(this.activity.getApplicationContext(), "登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
            Toaster.show(this.activity.getApplicationContext(), "登录取消");
        }
    }

    /**
     * Works the same way as WechatAuthListener for the QQ platform, binding with type "q".
     */
    public static class QqAuthListener implements UMAuthListener {
        public final LoginSplashActivity activity;

        public QqAuthListener(LoginSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            if (data.isEmpty()) {
                return;
            } else {
                LoginSplashActivity.bindAccount(activity, "q", data.get("uid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
            Toaster.show(this.activity.getApplicationContext(), "登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
            Toaster.show(this.activity.getApplicationContext(), "登录取消");
        }
    }

    /**
     * Registered when authHelper is created in initViews, so it receives the checkEnvAvailable
     * result.
     */
    public static class EnvCheckTokenListener implements TokenResultListener {
        public final LoginSplashActivity activity;

        public EnvCheckTokenListener(LoginSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTokenSuccess(String result) {
            try {
                // The success path parses the result and compares its code, but leaves
                // phoneAuthAvailable unchanged either way.
                TokenRet tokenRet = TokenRet.fromJson(result);
                if ("600024".equals(tokenRet.getCode())) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onTokenFailed(String result) {
            // Nothing shown sets the flag back to true, so after one failure every later phone
            // click in this activity instance goes to LoginActivity.
            this.activity.phoneAuthAvailable = false;
        }
    }

    public static class LoginPageTokenListener implements TokenResultListener {
        public final LoginSplashActivity activity;

        public LoginPageTokenListener(LoginSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTokenSuccess(String result) {
            // The dialog is dismissed on every success callback, including codes other than
            // "600000".
            activity.dismissDialog();
            try {
                TokenRet tokenRet = TokenRet.fromJson(result);
                if ("600001".equals(tokenRet.getCode())) {
                }
                if ("600000".equals(tokenRet.getCode())) {
                    // The token must be stored before loginWithSmsToken runs, because that method
                    // reads it from the field. The listener is detached and the auth page closed
                    // before the server request starts.
                    activity.smsToken = tokenRet.getToken();
                    activity.authHelper.setAuthListener(null);
                    activity.authHelper.quitLoginPage();
                    LoginSplashActivity.loginWithSmsToken(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String result) {
            try {
                TokenRet tokenRet = TokenRet.fromJson(result);
                // Any parsed failure code other than "700000" sends the user to the phone-number
                // screen and finishes this one. "700000" only closes the page and leaves the user
                // on the splash screen. A parse error falls through to the same cleanup.
                if (!"700000".equals(tokenRet.getCode())) {
                    MobclickAgent.onEvent(activity.activity, "Nub_Login_Button");
                    LoginActivity.start(activity.activity, 1, "", "");
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after every failure, parsed or not, so the auth page is closed and the listener
            // detached in all cases.
            this.activity.authHelper.quitLoginPage();
            this.activity.authHelper.setAuthListener(null);
        }
    }

    /**
     * Wires the close icon in the custom action bar layout registered with
     * addAuthRegisterXmlConfig.
     */
    public static class ActionBarViewDelegate extends AbstractPnsViewDelegate {
        public final LoginSplashActivity activity;

        public ActionBarViewDelegate(LoginSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onViewCreated(View view) {
            // onViewCreated runs once the SDK has inflated the layout, so iv_close can be looked
            // up through the delegate at this point.
            this.findViewById(R.id.iv_close).setOnClickListener(new LoginSplashClickListener(this));
        }
    }
}
