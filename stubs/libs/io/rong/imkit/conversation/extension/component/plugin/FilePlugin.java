// Stand-in for RongCloud IMKit 5.x FilePlugin (not served by any registry): board entry "文件" that opens the
// system picker for a file. The stand-in has no file message type, so a picked file is not sent; the project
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

public class FilePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) { return RongViewUtils.round(context, Color.parseColor("#FFFFA000"), 8); }

    @Override
    public String obtainTitle(Context context) { return "文件"; }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        extension.startActivityForPluginResult(intent, 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the picked item, whereas the library's FilePlugin sends the chosen files into
        // the conversation as file messages.
        RLog.i("FilePlugin", "picked " + (data == null ? null : data.getData()) + " (file messages are not provided by the stand-in)");
    }
}
