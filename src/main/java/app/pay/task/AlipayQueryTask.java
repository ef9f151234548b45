/*
 * Runs an Alipay payment for orderInfo on the thread that executes this task, and sends the
 * resulting map to the Alipay wrapper's handler.
 */
package app.pay.task;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.j;
import com.jalvolin.xsh.jpay.alipay.Alipay;

import java.util.Map;

public final class AlipayQueryTask implements Runnable {

    public final Alipay alipay;

    public final String orderInfo;

    public AlipayQueryTask(Alipay alipay, String orderInfo) {
        this.alipay = alipay;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask aliPay = new PayTask(alipay.activity);
        // 调用接口并解析结果
        Map<String, String> result;
        synchronized (aliPay) {
            // pay(orderInfo, true) returns only when the payment flow ends; its raw result is
            // passed to j.a, whose Map return is what gets sent.
            result = j.a(aliPay.pay(orderInfo, true));
        }

        // The map travels in Message.obj, so the handler reads it on its own looper thread.
        Message msg = new Message();
        msg.obj = result;
        alipay.handler.sendMessage(msg);
    }
}
