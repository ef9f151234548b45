// Stand-in for Alipay SDK's R8-renamed result parser `com.alipay.sdk.util.j` (absent from the served
// alipaysdk-android 15.8.x), kept under that name because app/pay/task/AlipayQueryTask calls j.a(String).
// Splits a PayTask.pay result such as "resultStatus={9000};memo={};result={...}" into key -> value; a value may
// itself contain '}' or ';' (the result part is JSON): it ends at the "}" that closes the string or is followed by
// ";key={".
package com.alipay.sdk.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class j {
    private static final Pattern NEXT_KEY = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*=\\{");

    private j() {
    }

    public static Map<String, String> a(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        int n = raw.length();
        int i = 0;
        while (i < n) {
            int eq = raw.indexOf("={", i);
            if (eq < 0) break;
            String key = raw.substring(i, eq).trim();
            int start = eq + 2;
            int end = valueEnd(raw, start);
            map.put(key, raw.substring(start, end));
            i = end + 1;
            if (i < n && raw.charAt(i) == ';') i++;
        }
        return map;
    }

    private static int valueEnd(String raw, int from) {
        int n = raw.length();
        int last = -1;
        for (int c = raw.indexOf('}', from); c >= 0; c = raw.indexOf('}', c + 1)) {
            last = c;
            if (c + 1 == n) return c;
            if (raw.charAt(c + 1) == ';' && NEXT_KEY.matcher(raw).region(c + 2, n).lookingAt()) return c;
        }
        return last >= 0 ? last : n;
    }
}
