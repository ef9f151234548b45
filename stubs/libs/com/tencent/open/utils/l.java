// Stand-in for Tencent QQ open SDK (com.tencent.tauth:qqopensdk, not served by this registry): its R8-renamed string
// helper class `l`, kept under that name because app/text/AppHelper.kt calls l.E(String).
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class l {
    private l() {
    }

    /** The string's UTF-8 bytes (null for null). */
    public static byte[] E(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }
}
