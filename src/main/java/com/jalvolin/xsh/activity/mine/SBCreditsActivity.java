package com.jalvolin.xsh.activity.mine;

import android.widget.ImageView;

import app.mine.listener.CreditsCloseClickListener;
import app.mine.listener.CreditsResponseListener;
import app.text.AppHelper;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.view.CreditScoreView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the credit score chart, filled from a single request that carries no parameters.
 */
public class SBCreditsActivity extends BaseActivity {

    /**
     * Receives the parsed scores from SBCreditsActivity$1.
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
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        Map<String, String> staticParams = new HashMap<>();
        // Sends an empty parameter map, and the response goes to CreditsResponseListener through a
        // ProgressObserver.
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getCredits(requestFactory.createRequestBody(staticParams)), new ProgressObserver<>(new CreditsResponseListener(this), activity, true));
        iv_back.setOnClickListener(new CreditsCloseClickListener(this));
    }
}
