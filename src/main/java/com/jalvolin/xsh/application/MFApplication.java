/*
 * Runs the process-wide setup in onCreate and exposes the shared state as static fields that the
 * rest of the app reads and writes directly. onCreate first publishes itself through the static
 * context fields. It then installs the RxJava error handler and the assets database manager. It
 * starts the third-party SDKs through MySDK only when consent is already stored. The agreement and
 * privacy URLs are built on each call from the stored baseUrl, so a changed setting takes effect
 * on the next call.
 */
package com.jalvolin.xsh.application;

import android.app.Application;
import android.content.Context;

import app.refresh.factory.ErrorLogConsumer;

import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.utils.AssetsDatabaseManager;
import com.jalvolin.xsh.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. Its static fields are the app's shared state; their names do not tell their
 * meaning (cityId is the VIP flag, provinceId the verification state, unreadCount the own sex,
 * latitude the free profile views left, deviceId the customer-service IM id...; the answers'
 * session fields reach them in RequestFactory). String flags start at "0" and texts at "",
 * because readers call equals/parseInt on them directly.
 */
public class MFApplication extends Application {

    /**
     * Set in onCreate, so they are null until the Application starts; all four context fields
     * refer to the same Application object.
     */
    public static MFApplication instance;
    public static Context mfApp;
    public static Context context;
    public static Context appContext;

    /**
     * These three profile holders have no initializer, so they stay null until some screen fills
     * them.
     */
    public static AccountInfoBean accountInfo;
    public static AccountInfoBean cachedUserInfo;
    public static AccountInfoBean userInfo;

    public static String cityId = "0";
    public static String provinceId = "0";
    public static String districtId = "0";
    public static String latitude = "0";
    public static String longitude = "0";
    public static String phoneNumber = "0";
    public static String balance = "0";
    public static String userId = "0";
    public static String vipLevel = "0";
    public static String memberStatus = "0";
    public static String vipStatus = "0";
    public static String chatStatus = "0";
    public static String dailyViewLimit = "0";
    public static String gender = "";
    public static String tempUserId = "";
    public static String deviceId = "";
    public static String token = "";
    public static String topic = "";
    public static String currentCity = "";
    public static String currentCityId = "";
    public static String cityName = "";
    public static String areaName = "";

    /**
     * The ints and longs start at 0 and the boolean at false by Java default.
     */
    public static int unreadCount;
    public static int sex;
    public static int userSex;
    public static int screenWidth;
    public static int screenHeight;

    public static long startTime;
    public static long timestamp;
    public static long serverTime;

    public static boolean isInitialized;

    /**
     * Starts as an empty list rather than null, so callers can iterate it before it is loaded;
     * cityInfo and currentBox start null.
     */
    public static List<AreaBean> areaList = new ArrayList<>();
    public static List<AreaBean> cityInfo;
    public static Object currentBox;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mfApp = this;
        context = this;
        appContext = this;
        // In RxJava 2, errors that no subscriber can receive otherwise go to the thread's
        // uncaught-exception handler and crash the app; this hands them to ErrorLogConsumer
        // instead.
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer.INSTANCE);
        // Set up before MySDK and before any screen that may open the bundled databases.
        AssetsDatabaseManager.initManager(this);
        // The SDKs start only after consent; once it is stored, every later launch starts them here.
        if ("is_agree".equals(SPUtils.get("user_private_agree", ""))) {
            MySDK.init(this);
        }
    }

    public static String getProtocolUrl() {
        return h5Page("agreement.html");
    }

    public static String getPrivacyUrl() {
        return h5Page("privacy.html");
    }

    /** A page under /h5/ of the server the requests go to (the baseUrl setting, else the built-in domain). */
    private static String h5Page(String page) {
        String baseUrl = (String) SPUtils.get("baseUrl", "");
        // An empty baseUrl falls back to the built-in domain. "/h5/" is appended directly, so a
        // baseUrl ending in a slash yields a double slash.
        return (baseUrl.isEmpty() ? "https://api.service.example" : baseUrl) + "/h5/" + page;
    }
}
