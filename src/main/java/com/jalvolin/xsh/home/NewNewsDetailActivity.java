/*
 * Shows one news item under FLAG_SECURE, which blocks screenshots and screen capture, and closes
 * at once if no newsId extra is given.
 */
package com.jalvolin.xsh.home;

import android.text.TextUtils;
import android.view.WindowManager;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;

public class NewNewsDetailActivity extends BaseActivity {
    public String newsId = "";

    @Override
    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        newsId = getIntent().getStringExtra("newsId");
        // Covers a missing extra (null) as well as an empty one.
        if (TextUtils.isEmpty(newsId)) {
            finish();
            return;
        }

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_details_new);
    }
}
