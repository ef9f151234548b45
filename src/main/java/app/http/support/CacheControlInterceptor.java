package app.http.support;

import android.content.Context;

import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public final RetrofitHttpUtil httpUtil;
    public final Context context;

    public CacheControlInterceptor(RetrofitHttpUtil httpUtil, Context context) {
        this.httpUtil = httpUtil;
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Context context = this.context;

        Request request = chain.request();
        if (!AppUtils.isNetworkAvailable(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        } else if (AppUtils.isNetworkAvailable(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        }

        Response response = chain.proceed(request);
        String Cache_Control = "Cache-Control";
        String Pragma = "Pragma";
        // Connectivity is checked again after the call, so a response that arrives after the
        // connection drops keeps its original headers.
        if (AppUtils.isNetworkAvailable(context)) {
            Response.Builder originalResponse = response.newBuilder();
            originalResponse.header(Cache_Control, "public,max-age=60");
            originalResponse.removeHeader(Pragma);
            response = originalResponse.build();
        }
        return response;
    }
}
