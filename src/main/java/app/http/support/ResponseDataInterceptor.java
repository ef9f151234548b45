/*
 * OkHttp interceptor that unwraps successful responses. It reads the whole body as text, parses it
 * as a JSON object and decrypts the string in its "data" field with AppUtils.decryptAes. It then
 * returns a copy of the response whose body is the decrypted text, marked as text/plain.
 * Unsuccessful responses pass through unchanged.
 */
package app.http.support;

import com.jalvolin.xsh.utils.AppUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public final class ResponseDataInterceptor implements Interceptor {
    public static final ResponseDataInterceptor INSTANCE;

    static {
        ResponseDataInterceptor responseDataInterceptor = new ResponseDataInterceptor();
        INSTANCE = responseDataInterceptor;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Replaces the body of a successful response with its decrypted "data" field
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            String data;
            try {
                try {
                    BufferedSource source = body.source();
                    // Requesting Long.MAX_VALUE bytes buffers the entire body. The clone then
                    // reads that copy without consuming the original buffer.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = body.contentType();
                    // The charset comes from the Content-Type header when it names one, and is
                    // UTF-8 otherwise.
                    Charset bodyCharset = contentType != null ? contentType.charset(charset) : charset;

                    String json = buffer.clone().readString(bodyCharset);
                    data = AppUtils.decryptAes("YOUR_16_CHAR_KEY", new JSONObject(json).getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as a body that is not JSON, a missing data field or a
                    // decrypt error, leaves data empty. The caller then gets an empty body rather
                    // than an exception.
                    data = "";
                }
            } catch (Throwable t) {
                ResponseBody emptyBody = ResponseBody.create(MediaType.get("text/plain; charset=utf-8"), "");
                Response.Builder emptyBuilder = response.newBuilder();
                emptyBuilder.body(emptyBody);
                emptyBuilder.build();
                throw t;
            }
            // Surrounding whitespace is trimmed from the decrypted text before it becomes the new
            // body. The original body was already read into the buffer above.
            ResponseBody decryptedBody = ResponseBody.create(MediaType.get("text/plain; charset=utf-8"), data.trim());
            Response.Builder builder = response.newBuilder();
            builder.body(decryptedBody);
            response = builder.build();
        }

        return response;
    }
}
