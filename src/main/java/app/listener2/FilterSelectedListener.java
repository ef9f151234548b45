/*
 * Receives the choice from a FilterPouWin opened by NewHomeFilterClickListener, keeps it on
 * NewHomeFragment.filterBean and broadcasts it on the default EventBus as an EventMessage keyed
 * "filter_bean".
 */
package app.listener2;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

import org.greenrobot.eventbus.EventBus;

public final class FilterSelectedListener implements FilterPouWin.FilterOnClickListener {
    public final NewHomeFragment fragment;

    public FilterSelectedListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(FilterBean filterBean) {
        // NewHomeFilterClickListener passes this field to each new FilterPouWin, so the stored
        // choice feeds the next popup.
        fragment.filterBean = filterBean;
        EventBus.getDefault().post(new EventMessage<>("filter_bean", filterBean));
    }

}
