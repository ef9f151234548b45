/*
 * Adds an entry to the Rong chat input extension panel, with a layered drawable icon and a fixed
 * title. Tapping it posts the "WECAT" tag on the default EventBus through
 * AppHelper.postEventMessage, and the tap is then handled by whatever subscribes to that event.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.text.AppHelper;

import com.jalvolin.xsh.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信名片插件
 */
public class WeCatCardPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.layer_wecat_plugin);
    }

    @Override
    public String obtainTitle(Context context) {
        return "微信";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // The fragment, extension and index are unused; every tap posts the same event.
        AppHelper.postEventMessage("WECAT", EventBus.getDefault());
    }

    /**
     * Left empty because the plugin starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
