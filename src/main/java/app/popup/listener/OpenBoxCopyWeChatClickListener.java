/*
 * Passes the opened box's WeChat id to AppUtils.copyText and then shows a confirmation toast. The
 * toast is shown whatever the copy call does.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.jalvolin.xsh.bean.OpenBoxBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

public final class OpenBoxCopyWeChatClickListener implements View.OnClickListener {

    public final Context context;

    public final OpenBoxBean box;

    public OpenBoxCopyWeChatClickListener(Context context, OpenBoxBean box) {
        this.context = context;
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        AppUtils.copyText(context, box.getWechatId());
        Toaster.show(context, "复制微信成功");
    }
}
