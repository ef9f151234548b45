/*
 * RxJava Function that returns its input unchanged after casting it to String, so a non-String
 * input fails with ClassCastException. It holds no state, so the one shared INSTANCE is enough.
 */
package app.mine.listener;

import io.reactivex.functions.Function;

/**
 * 举报页图片路径原样传递。
 */
public final class ReportPathFunction implements Function {
    //~ Static fields/initializers -------------------------------------------------------------------------------------

    public static final ReportPathFunction INSTANCE = new ReportPathFunction();

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final Object apply(Object value) {
        String path = (String) value;
        return path;
    }
}
