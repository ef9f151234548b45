/*
 * OkHttp interceptor that retries a failed call against backup hosts and records which base URL
 * worked. intercept sends the original request. While there is no response or a non-2xx one, it
 * sleeps retryDelay and sends the same request again with scheme, host and port taken from the
 * next backup entry. If a backup finally succeeds, it stores that URL under the "baseUrl"
 * preference and clears RetrofitHttpUtil.apiService. If every attempt fails, it stores
 * defaultBaseUrl, clears apiService and starts a loading request. The calling thread is blocked
 * during each delay.
 */
package com.jalvolin.xsh.http;

import android.text.TextUtils;

import app.http.support.LoadingResponseListener;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRetryInterceptor implements Interceptor {
    public String defaultBaseUrl;
    public int maxRetries;
    public long retryDelay;
    public List<String> backupUrls;

    public static class Builder{
        /**
         * Defaults: one retry, 1000 ms delay, an empty base URL and an empty backup list. The
         * constructor below takes its values as plain arguments.
         */
        public int maxRetries = 1;
        public long retryDelay = 1000;
        public String baseUrl = "";
        public List<String> backupUrls = new ArrayList<>();
    }

    public OkHttpRetryInterceptor(int maxRetries, long retryDelay,
                                  List<String> backupUrls, String baseUrl) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.backupUrls = backupUrls;
        this.defaultBaseUrl = baseUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl originalHttpUrl = originalRequest.url();
        // The builder starts from the original request, so each retry keeps the method, headers
        // and body and replaces only the URL.
        Request.Builder requestBuilder = originalRequest.newBuilder();
        Response response = null;
        IOException failure = null;
        try {
            response = chain.proceed(originalRequest);
        } catch (IOException e) {
            e.printStackTrace();
            failure = e;
        }
        int retryCount = 0; // 当前重试次数
        String retryUrl = "";
        // Retries while there is no response or while response.isSuccessful() is false, at most maxRetries
        // times. Example: with maxRetries 2 and backups [A, B], a failing request waits retryDelay
        // and tries A, then waits again and tries B, then stops.
        while ((response == null || !response.isSuccessful()) && retryCount < maxRetries) {
            if (response != null) {
                // The rejected response is closed before the next attempt, so its body and
                // connection are released.
                response.close();
            }
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                // An interrupt during the delay is printed, and the retry goes ahead at once.
                e.printStackTrace();
            }
            // 获取备用地址
            retryUrl = backupUrls.get(retryCount);
            HttpUrl newHttpUrl = null;
            try {
                newHttpUrl = HttpUrl.get(retryUrl);
            } catch (IllegalArgumentException ignored) {}

            HttpUrl.Builder httpBuild = originalHttpUrl.newBuilder();
            //用备用地址的对应部分替换原始地址，进行拼接;
            httpBuild.scheme(newHttpUrl.scheme());
            httpBuild.host(newHttpUrl.host());
            httpBuild.port(newHttpUrl.port());
            newHttpUrl = httpBuild.build();
            // Incremented after the entry at the old index was read, so attempt n uses backupUrls
            // index n-1, and backupUrls needs at least maxRetries entries.
            retryCount++;
            requestBuilder.url(newHttpUrl);
            Request newRequest = requestBuilder.build();
            try {
                response = chain.proceed(newRequest);
            } catch (IOException e) {
                e.printStackTrace();
                response = null;
                failure = e;
            }
        }

        if (response != null && response.isSuccessful()) {
            // An empty retryUrl means the first attempt succeeded, so the stored base URL is left
            // as it is.
            if (!TextUtils.isEmpty(retryUrl)) {
                RetrofitHttpUtil.apiService = null;
                SPUtils.put(MFApplication.instance, "baseUrl", retryUrl);
            }
        } else {
            RetrofitHttpUtil.apiService = null;
            SPUtils.put(MFApplication.instance, "baseUrl", defaultBaseUrl);
            HashMap<String, String> map = new HashMap<>();
            RequestFactory.getInstance().requestLoading(map, new ProgressObserver<>(
                    LoadingResponseListener.INSTANCE,
                    MFApplication.instance, false));
        }
        // With no answer at all, the call fails with the last attempt's error.
        if (response == null) {
            throw failure;
        }
        return response;
    }
}
