/*
 * Builds the shared Retrofit `ApiService`. The constructor builds a domain list, with the built-in
 * domain first and then the domains cached under `main_loading`, and takes the base URL from the
 * saved `baseUrl` preference or else the first domain. It sets up OkHttp with a disk cache,
 * interceptors and a retry interceptor tuned by the cached loading settings, then writes the
 * service into the static field. `getApiService` runs the constructor at most once under a class
 * lock and keeps only the static service, not the instance.
 */
package com.jalvolin.xsh.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import app.http.support.CacheControlInterceptor;
import app.http.support.ResponseDataInterceptor;
import app.http.support.UserAgentInterceptor;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.DomainData;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttpUtil {

    /**
     * Written as a side effect of each constructor call, so every new instance replaces the
     * service.
     */
    public static ApiService apiService;

    /**
     * Given to the retry interceptor as its backup list by reference.
     */
    public List<String> domainList = new ArrayList<>();

    public RetrofitHttpUtil() {

        Context context = MFApplication.mfApp;
        domainList.clear();
        domainList.add(0,"https://api.service.example");
        //获取缓存的域名列表
        LoadingBean cacheLoadingBean = (LoadingBean) ACache.get(context).getAsObject("main_loading");
        // A missing or empty cached list leaves only the built-in domain and leaves `loadingBean`
        // null, so the retry settings fall back to their defaults.
        if(cacheLoadingBean != null && cacheLoadingBean.getList() != null && cacheLoadingBean.getList().size() > 0) {
            loadingBean = cacheLoadingBean;
            for (int i = 0; i < cacheLoadingBean.getList().size(); i++) {
                // Cached domains follow the built-in one in order; two cached entries give a list
                // of three.
                domainList.add(i + 1, ((DomainData) cacheLoadingBean.getList().get(i)).getDomain());
            }
        }

        String baseUrl = (String) SPUtils.get("baseUrl", "");

        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = domainList.get(0);
        }

        MultiTransformation<Bitmap> transformation = AppUtils.cornerTransformation;
        //设置缓存目录
        String path = "";
        // External cache is used only when the directory exists and storage is mounted; otherwise
        // the app's internal cache directory is used.
        if(context.getExternalCacheDir() != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            path = context.getExternalCacheDir().toString();
        }else {
            path = context.getCacheDir().toString();
        }
        File cacheFile = new File(path,"httpCache");
        //设置缓存大小
        final long maxCacheSize = 50 * 1024 * 1024;  //最大缓存空间50m
        // 50 × 1024 × 1024 = 52,428,800 bytes under the `httpCache` subdirectory.
        Cache cache = new Cache(cacheFile,maxCacheSize);
        CacheControlInterceptor interceptor = new CacheControlInterceptor(this,context);
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(context);
        ResponseDataInterceptor responseDataInterceptor = ResponseDataInterceptor.INSTANCE;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        // 为OkHttp设置自定义拦截器
        builder.addInterceptor(interceptor);
        // One interceptor instance is added both as an application interceptor and as a network
        // interceptor, so it sees each call and each real network request.
        builder.addNetworkInterceptor(interceptor);
        builder.addInterceptor(userAgentInterceptor);
        builder.addInterceptor(responseDataInterceptor);
        //重连拦截器
        OkHttpRetryInterceptor.Builder retryBuilder = new OkHttpRetryInterceptor.Builder();
        // A non-empty `times` value must parse as an int, or NumberFormatException aborts the
        // constructor; the default is 3 retries.
        retryBuilder.maxRetries = loadingBean != null && !TextUtils.isEmpty(loadingBean.getTimes())
                ? Integer.parseInt(loadingBean.getTimes()) : 3;
        // `timeOut` is in seconds and becomes milliseconds, so "5" gives 5000; the default is 2000
        // ms.
        retryBuilder.retryDelay = loadingBean != null && !TextUtils.isEmpty(loadingBean.getTimeOut())
                ? Integer.parseInt(loadingBean.getTimeOut()) * 1000 : 2000L;
        retryBuilder.backupUrls = domainList;
        retryBuilder.baseUrl = loadingBean != null && !TextUtils.isEmpty(loadingBean.getSpare())
                ? loadingBean.getSpare() : "";
        // The builder's fields only carry values; the interceptor is built from them directly.
        builder.addInterceptor(new OkHttpRetryInterceptor(retryBuilder.maxRetries, retryBuilder.retryDelay, retryBuilder.backupUrls, retryBuilder.baseUrl));
        //设置缓存目录
        builder.cache(cache);
        // OkHttp's own connection-failure retry stays on in addition to the custom retry
        // interceptor.
        builder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();

        //创建retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())       //设置Json解析工厂
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())          //设置RxJava2的回调，有了这个可以直接返回一个Flowable，Observable之类的
                .build();
        //创建访问API的请求
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获得对外的ApiService接口
     *
     * @return ApiService实例
     */
    public static ApiService getApiService() {

        // Checked again inside the class lock, so parallel first callers build only one service.
        if (apiService == null) {
            synchronized (RetrofitHttpUtil.class) {
                if (apiService == null) {
                    new RetrofitHttpUtil();
                }
            }
        }

        return apiService;
    }

    /**
     * No initializer, so it keeps the value set in the constructor and is null when no usable
     * cached list was found.
     */
    public LoadingBean loadingBean;

}
