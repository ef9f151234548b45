/*
 * Turns the slide-card request result into MeetSex11Fragment state. A successful reply updates the
 * shared MFApplication city fields and the fragment's swipeRemaining and slideList; a failed one
 * is split by its state code. At most one of no_times_ll and error_ll ends up visible.
 * refreshSwipeEnabled runs in every branch except a successful non-empty list that came with no
 * slide limit.
 */
package app.listener.tanmo;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.bean.SlideData;
import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles the slide-card response. It may fill currentCity and currentCityId from the city,
 * applies the swipe limit, and chooses among the card list, the no-times panel and the error
 * panel.
 */
public final class SlideDataResponseListener implements OnResponseListener {
    public final MeetSex11Fragment fragment;

    public SlideDataResponseListener(MeetSex11Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        MeetSex11Fragment fragment = this.fragment;
        ResponseBean<SlideData> result = (ResponseBean<SlideData>) response;
        Objects.requireNonNull(fragment);
        if (result.isSuccess()) {
            // The city is applied only when both currentCity and currentCityId are empty. The first
            // area's name goes into currentCity and the raw city id into currentCityId.
            if (TextUtils.isEmpty(MFApplication.currentCity) && TextUtils.isEmpty(MFApplication.currentCityId) && result.data != null) {
                // An empty city id skips the lookup. Only the first area is used, and an empty
                // lookup leaves both fields empty so a later reply can still set them.
                if (!TextUtils.isEmpty(result.data.getCityId())) {
                    ArrayList<AreaBean> areaBeans = (ArrayList) AppUtils.getCitiesByAreaId(result.data.getCityId());
                    if (areaBeans.size() > 0) {
                        MFApplication.currentCity = areaBeans.get(0).getName();
                        MFApplication.currentCityId = result.data.getCityId();
                        // The listener is optional; when it is set, it gets the same name that was
                        // just stored.
                        if (fragment.cityChangeListener != null) {
                            fragment.cityChangeListener.onCitySelected(areaBeans.get(0).getName());
                        }
                    }
                }
            }

            if (result.data != null && !TextUtils.isEmpty(result.data.getSlidelimit())) {
                // parseInt needs a plain integer, e.g. "20" gives 20; any other text throws
                // NumberFormatException before refreshSwipeEnabled runs.
                fragment.swipeRemaining = Integer.parseInt(result.data.getSlidelimit());
                fragment.refreshSwipeEnabled();
            }

            if (result.data != null && result.data.getList() != null && result.data.getList().size() != 0) {
                fragment.no_times_ll.setVisibility(View.GONE);
                fragment.error_ll.setVisibility(View.GONE);
                // The list is cleared first, so each reply replaces the cards instead of adding to
                // them.
                fragment.slideList.clear();
                fragment.slideList.addAll(result.data.getList());
                fragment.slideAdapter.notifyDataSetChanged();

                // the stored flag is read but not used
                boolean shown_splash = (boolean) SPUtils.get("sex_1_splash", false);

            } else {
                // A missing or empty list shows the no-times panel even though the request
                // succeeded.
                fragment.no_times_ll.setVisibility(View.VISIBLE);
                fragment.error_ll.setVisibility(View.GONE);
                fragment.refreshSwipeEnabled();
            }

        } else {
            // Codes 4002 and 4003 both show the no-times panel. They differ only in whether
            // no_times_2_tv is shown (4002) or hidden (4003).
            if (result.state == 4002) {
                fragment.no_times_2_tv.setVisibility(View.VISIBLE);
                fragment.no_times_ll.setVisibility(View.VISIBLE);
                fragment.error_ll.setVisibility(View.GONE);
                fragment.refreshSwipeEnabled();
            } else if (result.state == 4003) {
                fragment.error_ll.setVisibility(View.GONE);
                fragment.no_times_2_tv.setVisibility(View.GONE);
                fragment.no_times_ll.setVisibility(View.VISIBLE);
                fragment.refreshSwipeEnabled();
            } else {
                // Any other failure shows the error panel. A new retry listener is set each time,
                // replacing the previous one.
                fragment.retry_tv.setOnClickListener(new Sex11ClickListener(fragment));
                fragment.error_ll.setVisibility(View.VISIBLE);
                fragment.no_times_ll.setVisibility(View.GONE);
                fragment.refreshSwipeEnabled();
            }
        }
    }
}
