// Stand-in for RongCloud IMKit 5.x ImagePlugin (not served by any registry): board entry "图片" that opens the
// system picker for an image. The stand-in has no image message type, so a picked image is not sent; the project
// removes this plugin from the board (MyExtensionModuleConfig).
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.common.RLog;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.utils.RongViewUtils;

public class ImagePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) { return RongViewUtils.round(context, Color.parseColor("#FF8BC34A"), 8); }

    @Override
    public String obtainTitle(Context context) { return "图片"; }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        extension.startActivityForPluginResult(intent, 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the picked item, whereas the library's ImagePlugin sends the chosen pictures
        // into the conversation as image messages.
        RLog.i("ImagePlugin", "picked " + (data == null ? null : data.getData()) + " (image messages are not provided by the stand-in)");
    }
}
