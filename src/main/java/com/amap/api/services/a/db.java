/*
 * Sends a df request through a dd built from the request's fields and returns the result, after
 * checking the request is non-null and d() gives a non-empty URL. b() unwraps the response bytes
 * from a().
 */
package com.amap.api.services.a;

import android.text.TextUtils;

import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class db {
    public static db a;

    public db() {
        super();
    }

    public interface a_2 {

        /**
         * Opens a connection to the given URL through the given proxy.
         *
         * @param proxyAddr 代理信息
         * @param url       URL to establish a connection to
         * @return a URL connection
         */
        URLConnection a(Proxy proxyAddr, URL url);
    }

    /**
     * rspData is always empty, so isPost is always false. When the request body is null or empty,
     * a string made by dd.d from the request's header map is converted by bz.j and sent in its
     * place. A bo passes through unchanged, and any other throwable is wrapped in a bo with a
     * fixed message.
     */
    public dh a(df request, boolean disableGZIP)
            throws bo {
        try {
            // 在每次请求的时候都检查一遍Request参数
            c(request);

            dd connection;
            Proxy proxyInfo = request.c;
            if (proxyInfo == null) {
                proxyInfo = null;
            }
            connection = new dd(request.a, request.b_4,
                    proxyInfo, disableGZIP);
            String url = request.e();
            String rspData = "";
            boolean isPost = !TextUtils.isEmpty(rspData);

            Map<String, String> params = request.b();
            byte[] body = request.c();
            if (body == null || body.length == 0) {
                String headerStr = dd.d(request.a());
                if (!TextUtils.isEmpty(headerStr)) {
                    body = bz.j(headerStr);
                }
            }
            return connection.b(url, isPost, rspData, params, body, false);
        } catch (bo e) {
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new bo("未知的错误");
        }
    }

    /**
     * Returns field a of the result; non-bo failures are logged through ci.e before being rethrown
     * as bo.
     */
    public byte[] b(df request) throws bo {
        dh response;
        try {
            response = a(request, false);
        } catch (bo e) {
            throw e;
        } catch (Throwable e) {
            ci.e(e, "bm", "msp");
            throw new bo("未知的错误");
        }
        return response.a;
    }

    /**
     * Called at the start of every a() request; throws bo for a null request or for a null or
     * empty d() URL.
     */
    public void c(df request)
            throws bo {
        if (request == null) {
            throw new bo("requeust is null");
        }
        if (request.d() == null || "".equals(request.d())) {
            throw new bo("request url is empty");
        }
    }

}
