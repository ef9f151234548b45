/*
 * A stateless RxJava Function that returns each string unchanged; because it holds no state, the
 * shared INSTANCE can be reused.
 */
package app.mine.listener;

import io.reactivex.functions.Function;

/**
 * RxJava Function 接口 — 字符串透传
 */
public final class StringPassThroughFunction implements Function<String, String> {
    public static final StringPassThroughFunction INSTANCE = new StringPassThroughFunction();

    @Override
    public final String apply(String s) {
        return s;
    }
}
