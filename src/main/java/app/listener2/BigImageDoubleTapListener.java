/*
 * Detects a double tap on the fragment's scale view. The tap count and the last tap time live in
 * the fragment's touchState and startTime fields. A second tap within 500 ms posts "news_is_good"
 * on the default EventBus.
 */
package app.listener2;

import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.view.CapaScaleView;

import org.greenrobot.eventbus.EventBus;

import app.text.AppHelper;

public final class BigImageDoubleTapListener implements CapaScaleView.OnEventClickListener {
    
    public final BigImgViewFragment fragment;

    public BigImageDoubleTapListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        BigImgViewFragment context = fragment;
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - context.startTime;
        context.touchState++;
        // 间隔超过500毫秒重新计数
        if (interval > 500L) {
            context.touchState = 1;
        }
        // 500毫秒内连续两次点击视为双击
        if (context.touchState == 2) {
            // At exactly 500 ms the count still reaches 2 but posts nothing, and it is reset all
            // the same.
            if (interval < 500L) {
                AppHelper.postEventMessage("news_is_good", EventBus.getDefault());
            }
            context.touchState = 0;
        }
        // This is stored on every tap, so the next interval is measured from this one.
        context.startTime = currentTimeMillis;
    }
}
