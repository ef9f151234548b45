// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.component.plugin.IPluginModule (not served
// by any registry): one entry of the input bar's plugin board.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** @param index the plugin's position on the board. */
    void onClick(Fragment currentFragment, RongExtension extension, int index);

    /** Result of an activity the plugin started with RongExtension.startActivityForPluginResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
