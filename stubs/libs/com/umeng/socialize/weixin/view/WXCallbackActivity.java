// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): the activity WeChat calls back into
// after a share/login. No request is ever sent to WeChat in this build, so any callback is logged and the page closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        Log.w("UMShare", "WeChat callback with no pending request: " + intent);
        finish();
    }
}
