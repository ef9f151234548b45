/*
 * Shared single-instance RxJava error consumer. It casts the error to Throwable and reads its
 * message inside a try block, printing the stack trace of any Exception raised there.
 */
package app.refresh.factory;

import com.jalvolin.xsh.application.MFApplication;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        MFApplication application = MFApplication.instance;
        try {
            throwable.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
