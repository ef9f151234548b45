/*
 * RxJava callback that shows the recommendation popup for the loading data captured at
 * construction whenever its upstream emits; the emitted value itself is ignored.
 */
package app.listener;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.bean.LoadingBean;

import io.reactivex.functions.Consumer;

public final class LoadingDelayConsumer implements Consumer {
    public final NavigationActivity activity;
    public final LoadingBean loadingBean;

    public LoadingDelayConsumer(NavigationActivity navigationActivity, LoadingBean bean){
        activity = navigationActivity;
        loadingBean = bean;
    }

    @Override
    public final void accept(Object o) {
        activity.showRecommendPopup(loadingBean);
    }
}
