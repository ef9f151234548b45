/*
 * Rx consumer that, on each emission, shows the recommend popup for the LoadingBean captured at
 * construction.
 */
package app.listener;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.bean.LoadingBean;

import io.reactivex.functions.Consumer;

public final class LoadingBeanConsumer implements Consumer {
    private final NavigationActivity activity;

    private final LoadingBean bean;

    public LoadingBeanConsumer(NavigationActivity activity, LoadingBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void accept(Object o) {
        NavigationActivity activity = this.activity;
        LoadingBean bean = this.bean;
        // The emitted value is cast to Long but not used; a value of any other type throws
        // ClassCastException here.
        Long l = (Long) o;
        activity.showRecommendPopup(bean);
    }
}
