/*
 * Adds a phone entry with a fixed title and icon to the chat extension panel. A click only posts
 * the "PHONE" event to the default EventBus through AppHelper, and any handling happens in that
 * event's subscribers. The plugin never starts an activity for a result, so onActivityResult has
 * nothing to do.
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

public class PhoneCardPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.layer_phone_plugin);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
        AppHelper.postEventMessage("PHONE", EventBus.getDefault());
    }

    @Override
    public String obtainTitle(Context context) {
        return "手机";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
