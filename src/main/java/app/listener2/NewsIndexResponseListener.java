/*
 * Builds HomeFragment's tab pager from the index response. The tab string is parsed into titles
 * and keys, one NewHomePageFragment is made per key, and a new FragmentAdapter is set on the
 * ViewPager and bound to the tab strip. If getCompleted() is "0" and the stored "complete_info"
 * flag is false, a complete-info dialog is shown too. A null response shows the empty view with
 * HomeRetryClickListener, which calls loadIndex.
 */
package app.listener2;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.fragment.HomeFragment;
import com.jalvolin.xsh.fragment.NewHomePageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;

import app.ui.dialog.CancelDialogListener;
import app.ui.dialog.SureDismissListener;

public final class NewsIndexResponseListener implements OnResponseListener {
    public final HomeFragment fragment;

    public NewsIndexResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        HomeFragment fragment = this.fragment;
        NewsIndexBean newsIndexBean = (NewsIndexBean) data;

        if (newsIndexBean != null) {
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.GONE);
            }
            // Cleared first so that a second loadIndex response replaces the tabs rather than
            // adding to them.
            fragment.fragments.clear();
            fragment.tabTitles.clear();
            fragment.tabKeys.clear();

            // each tab entry is "title|key"
            String[] strs = newsIndexBean.getTabStr().split(",");
            for (int i = 0; i < strs.length; i++) {
                // Example: "A|x,B|y" gives titles [A, B] and keys [x, y]; fragments are then made
                // in key order, so all three lists share indexes.
                String[] strs2 = strs[i].split("\\|");
                fragment.tabTitles.add(strs2[0]);
                fragment.tabKeys.add(strs2[1]);
            }

            for (String type : fragment.tabKeys) {
                NewHomePageFragment pageFragment = NewHomePageFragment.newInstance(type);
                fragment.fragments.add(pageFragment);
            }
            fragment.adapter = new FragmentAdapter(fragment.getChildFragmentManager(), fragment.fragments, fragment.tabTitles);
            // ViewPager keeps up to two pages on each side of the current one instead of
            // recreating them.
            fragment.viewPager.setOffscreenPageLimit(2);
            fragment.viewPager.setAdapter(fragment.adapter);

            // 将ViewPager中的内容与指示器绑定
            fragment.strip.setViewPager(fragment.viewPager);
            //弹出框
            if (!TextUtils.isEmpty(newsIndexBean.getCompleted()) && newsIndexBean.getCompleted().equals("0") && !(Boolean) SPUtils.get(
                    "complete_info", false)) {
                // isEmpty guards the equals call against a null value; the flag default is false,
                // so a missing entry allows the dialog.
                FragmentActivity activity = fragment.activity;
                CompleteInfoDialogListener onSureClick = new CompleteInfoDialogListener(fragment);

                Dialog dialog = new Dialog(activity);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_complete_info_view, null);
                dialog.setContentView(contentView);
                dialog.setCancelable(true);

                // Given the dialog, a transparent color, the content view and the version_tv id,
                // AppHelper.setDialogBackgroundAndFind returns the view used for the version text.
                TextView tvVersion = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, contentView, R.id.version_tv);
                TextView cancelButton = contentView.findViewById(R.id.dialog_cancel_tv);
                TextView sureButton = contentView.findViewById(R.id.dialog_sure_tv);

                StringBuilder version = AppHelper.newStringBuilder("版本号");
                version.append(AppUtils.getAppVersionName(activity));


                tvVersion.setText(version.toString());
                cancelButton.setOnClickListener(new CancelDialogListener(dialog));
                // SureDismissListener wraps CompleteInfoDialogListener, which opens
                // CompleteInfoActivity.
                sureButton.setOnClickListener(new SureDismissListener(dialog, onSureClick));

                // Saved before show(), so later responses skip the dialog while the flag stays
                // true, even if this one is cancelled.
                SPUtils.putDefault("complete_info", true);
                dialog.show();

            }

        } else {
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载", new HomeRetryClickListener(fragment));
            }
        }
    }
}
