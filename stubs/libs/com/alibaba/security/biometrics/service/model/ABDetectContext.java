// Stand-in for the Alibaba biometrics detection context bundled with RPVerify (not served by any registry). Kept with
// the R8-renamed field name `as` because app/text/AppHelper.kt reads ABDetectContext.getInstance().result.`as`.get(key).
// No detection runs in this build, so the store stays empty unless something puts values into it.
package com.alibaba.security.biometrics.service.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ABDetectContext {
    private static final ABDetectContext INSTANCE = new ABDetectContext();

    public final DetectResult result = new DetectResult();

    private ABDetectContext() {
    }

    public static ABDetectContext getInstance() {
        return INSTANCE;
    }

    public static final class DetectResult {
        /** Detection values by key. */
        public final Map<Integer, Object> as = new ConcurrentHashMap<>();
    }
}
