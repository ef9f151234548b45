/*
 * OkHttp interceptor that replaces the request's User-Agent with the platform's default WebView
 * user agent. If that lookup throws, it falls back to the http.agent system property. It also sets
 * Accept and Content-Type to application/octet-stream, then passes the rebuilt request down the
 * chain.
 */
package app.http.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Context ct = context;
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.removeHeader("User-Agent");
        MultiTransformation<Bitmap> cornerTransformation = AppUtils.cornerTransformation;
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(ct);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        // Non-printable characters are written as hex codes
        StringBuilder stringBuilder = new StringBuilder();
        int length = userAgent.length();
        for (int i = 0; i < length; ++i) {
            char c = userAgent.charAt(i);
            // Characters from 0x20 through 0x7e are kept as they are. Any other character is
            // written with %#04x, so a tab (9) becomes 0x09 and é (233) becomes 0xe9.
            if (c > '\u001f' && c < '\u007f') {
                stringBuilder.append(c);
                continue;
            }
            stringBuilder.append(String.format("%#04x", Integer.valueOf(c)));
        }
        String string = stringBuilder.toString();

        // header replaces any earlier value, and the old User-Agent was also removed above, so
        // only this one is sent.
        builder.header("User-Agent", string);
        builder.header("Accept", "application/octet-stream");
        builder.header("Content-Type", "application/octet-stream; charset=utf-8");

        return chain.proceed(builder.build());
    }
}
