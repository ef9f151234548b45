/*
 * Checks one encrypted round trip: the loading request goes through the app's Retrofit service to
 * the local BackendServer and must come back decoded into a successful ResponseBean.
 */
package com.jalvolin.xsh;

import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wire protocol: an answer the stand-in encrypts comes out of the interceptor chain as the bean. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
    }

    @After
    public void tearDown() {
        // Stopping the server here lets the next test's TestApp.backend start a new one.
        server.stop();
    }

    @Test
    public void encryptedAnswerIsDecryptedIntoTheBean() {
        ResponseBean<LoadingBean> answer = RetrofitHttpUtil.getApiService()
                .getLoading(RequestFactory.getInstance().createRequestBody(new HashMap<>())).blockingFirst();
        assertTrue(answer.isSuccess());
        // The server lists its own base URL as the first domain, so a match shows the body was
        // decoded into the bean, not just received.
        assertEquals(server.baseUrl(), answer.data.getList().get(0).getDomain());
    }
}
