/*
 * Shows a credit-score chart. On start it posts a credits request with an empty parameter map, and
 * CreditsResponseListener receives the reply. ShowCreditsRunnable turns the reply's five string
 * sub-scores into floats and its total into an int, stores them on the score view and asks it to
 * redraw. The back icon's click goes to CreditsCloseClickListener.
 */
package com.jalvolin.xsh.activity.mine;

import android.text.TextUtils;
import android.widget.ImageView;

import app.mine.listener.CreditsCloseClickListener;
import app.mine.listener.CreditsResponseListener;
import app.text.AppHelper;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.CreditsBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.view.CreditScoreView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class SBCreditsActivity extends BaseActivity {

    /**
     * Receives the parsed scores from ShowCreditsRunnable.
     */
    @BindView(R.id.sb_view)
    public CreditScoreView sb_view;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sb_credits_view);
    }

    @Override
    public void initViews() {
        // The status bar is made translucent with light-mode icons, so the layout draws under it.
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        Map<String, String> staticParams = new HashMap<>();
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getCredits(requestFactory.createRequestBody(staticParams)), new ProgressObserver<>(new CreditsResponseListener(this), activity, true));
        iv_back.setOnClickListener(new CreditsCloseClickListener(this));
    }

    /**
     * Converts the text fields of one CreditsBean into the score view's numbers and redraws it; it
     * touches views, so it must run on the main thread.
     */
    public static class ShowCreditsRunnable implements Runnable {
        public final SBCreditsActivity activity;
        public final CreditsBean bean;

        public ShowCreditsRunnable(SBCreditsActivity activity, CreditsBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void run() {
            CreditsBean credits = this.bean;
            // Fixed slot order read by the view: 0 credit, 1 activity, 2 impression, 3 home, 4
            // user info.
            float[] values = new float[5];
            if (!TextUtils.isEmpty(credits.getCredit())) {
                // For example "82.5" becomes 82.5f, and an empty or null string gives 0; a
                // non-numeric string throws NumberFormatException from parseFloat.
                values[0] = Float.parseFloat(credits.getCredit());
            } else {
                values[0] = 0.0F;
            }

            if (!TextUtils.isEmpty(credits.getActivity())) {
                values[1] = Float.parseFloat(credits.getActivity());
            } else {
                values[1] = 0.0F;
            }

            if (!TextUtils.isEmpty(credits.getImpression())) {
                values[2] = Float.parseFloat(credits.getImpression());
            } else {
                values[2] = 0.0F;
            }

            if (!TextUtils.isEmpty(credits.getHome())) {
                values[3] = Float.parseFloat(credits.getHome());
            } else {
                values[3] = 0.0F;
            }

            if (!TextUtils.isEmpty(credits.getUserInfo())) {
                values[4] = Float.parseFloat(credits.getUserInfo());
            } else {
                values[4] = 0.0F;
            }

            int total = 0;
            if (!TextUtils.isEmpty(credits.getTotal())) {
                // Parsed as an integer, so "90" gives 90 while "90.5" throws; an empty value
                // leaves the total at 0.
                total = Integer.parseInt(credits.getTotal());
            }

            CreditScoreView scoreView = activity.sb_view;
            // The view's fields are assigned directly, and invalidate then schedules a redraw with
            // the new values.
            scoreView.values = values;
            scoreView.score = total;
            scoreView.invalidate();
        }
    }
}
