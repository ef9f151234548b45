/*
 * Handles the result of an update check on the About screen. A missing or incomplete LoadingBean
 * ends with a toast; otherwise it builds a non-cancelable update dialog, stores it and the
 * download link on AboutUsActivity, and wires its buttons to CancelUpdateClick, UpdateNowClick and
 * ForceUpdateClick. Those handlers read downloadDialog and downloadError back from the activity,
 * so both are set before the dialog is shown.
 */
package app.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.AboutUsActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.Objects;

public final  class UpdateCheckResponse implements OnResponseListener {
    private final AboutUsActivity activity;

    public UpdateCheckResponse(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        AboutUsActivity activity = this.activity;
        LoadingBean bean = (LoadingBean) o;
        Objects.requireNonNull(activity);
        if (bean != null) {
            // Update info, link and version must all be non-empty; if any one is missing the app
            // is treated as current and no dialog is built.
            if (TextUtils.isEmpty(bean.getUpInfo())
                    || TextUtils.isEmpty(bean.getUpLink())
                    || TextUtils.isEmpty(bean.getVersion())) {
                Toaster.show(activity.getApplicationContext(), "当前已是最新版本");
                return;
            }
            //获取布局view
            View updateV = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_app_up_setting, null);
            activity.downloadDialog = new Dialog(activity.activity);
            activity.downloadDialog.setContentView(updateV);
            // The helper's return value is cast to the msg_tv TextView, which shows the new
            // version.
            TextView msgTv = (TextView) AppHelper.setDialogBackgroundAndFind(activity.downloadDialog, android.R.color.transparent, updateV, R.id.msg_tv);
            TextView msgInfoTv = updateV.findViewById(R.id.msg_info_tv);
            TextView upVersionTv = updateV.findViewById(R.id.up_version_tv);
            TextView upVersionForceTv = updateV.findViewById(R.id.up_version_force_tv);
            TextView upCancelTv = updateV.findViewById(R.id.up_cancel_tv);
            //显示新版本号
            msgTv.setText(AppHelper.newStringBuilder("新版本(").append(bean.getVersion()).append(")").toString());
            //显示新版本信息
            if (!TextUtils.isEmpty(bean.getUpInfo())) {
                msgInfoTv.setText(bean.getUpInfo());
            }
            //保存当前下载进度和下载地址
            activity.downloadProgress = 0; //每次至为0
            activity.downloadError = bean.getUpLink();
            //升级类型为1时强制升级
            if ("1".equals(bean.getUpLevel())) {
                upCancelTv.setVisibility(View.GONE);
                upVersionTv.setVisibility(View.GONE);
                upVersionForceTv.setVisibility(View.VISIBLE);
            } else {
                upVersionForceTv.setVisibility(View.GONE);
            }
            // With both flags off, back presses and outside taps cannot close the dialog; only its
            // buttons can.
            activity.downloadDialog.setCancelable(false);
            activity.downloadDialog.setCanceledOnTouchOutside(false);
            //设置监听
            upCancelTv.setOnClickListener(new CancelUpdateClick(activity));
            upVersionTv.setOnClickListener(new UpdateNowClick(activity));
            upVersionForceTv.setOnClickListener(new ForceUpdateClick(activity));
            //显示
            activity.downloadDialog.show();
        } else {
            // A null bean shows the generic app_error string instead of a dialog.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
