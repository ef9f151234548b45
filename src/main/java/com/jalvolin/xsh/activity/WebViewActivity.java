/*
 * Shows a web page in a WebView with a title bar and progress bar. Links on the starting page's
 * host stay inside the view, and other http(s) links are handed to an external app. start passes
 * the "title" and "url" extras that initViews reads; initViews records the host, loads the page
 * and installs the two clients and the script bridge. MyWebClient routes each link and hides the
 * progress bar when a load finishes. MyWebChromeClient fills the title from the page when no title
 * extra was given, and WebJsOperation lets page script read the stored user id or open the invite
 * QR screen.
 */
package com.jalvolin.xsh.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.activity.mine.QRCodeActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.TitleBar;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.web_view_progress)
    public ProgressBar progressBar;
    /**
     * Title passed in the extras; while it is null or empty, onReceivedTitle uses the page's own
     * title instead.
     */
    public String title = "";
    /**
     * Host of the starting url; only links whose host matches it, ignoring case, stay inside the
     * WebView.
     */
    private String homeHost;
    /**
     * Puts the "title" and "url" extras that initViews reads back; without a "url" extra nothing
     * is loaded and the title is left unset.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches WebJsOperation's @JavascriptInterface methods through a global
        // object named Share.
        webView.addJavascriptInterface(new WebJsOperation(), "Share");
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("url")) {
                // String.valueOf keeps Uri.parse from receiving null; if no host can be read,
                // homeHost stays null and every http(s) link is sent out of the app.
                homeHost = Uri.parse(String.valueOf(bundle.getString("url"))).getHost();
                webView.loadUrl(bundle.getString("url"));
                // May be null when only "url" was passed; TextUtils.isEmpty in onReceivedTitle
                // treats that the same as an empty title.
                title = bundle.getString("title");
                titleBar.setTitle(title);
                // Shown here and hidden only in onPageFinished, so later in-view navigations run
                // without the bar.
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_webview);
    }

    public class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 非 http(s) 链接直接拦截，不加载
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            String host = Uri.parse(url).getHost();
            if (host == null || !host.equalsIgnoreCase(homeHost)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 无可用浏览器，忽略
                }
                // Returning true in every branch means the WebView never follows a link on its
                // own; same-host links are loaded explicitly below.
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the failed page's body with a fixed message by running script in the view.
            view.loadUrl("javascript:document.body.innerHTML=\"抱歉，此网页暂时无法访问\"");
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                titleBar.setTitle(title);
            }
        }
    }

    public class WebJsOperation {
        @JavascriptInterface
        public String getUserID(String type){
            String userId = (String)SPUtils.get("userId","");
            if (TextUtils.isEmpty(userId)){
                //清除存储的数据，并进入登入页面
                SPUtils.remove(MFApplication.instance, "userId");
                SPUtils.clear(MFApplication.instance);
                ACache.get(MFApplication.instance).clear();
                Intent intent = new Intent();
                intent.setClass(MFApplication.instance, LoginSplashActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the existing activities, so the login
                // splash becomes the task's only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            return userId;
        }

        @JavascriptInterface
        public void postMessage(String type){
            // Only the "invite" message has an effect; any other value is ignored.
            if (type.equals("invite")) {
                Context context = activity;
                context.startActivity(new Intent(context, QRCodeActivity.class));
            }
        }
    }

}
