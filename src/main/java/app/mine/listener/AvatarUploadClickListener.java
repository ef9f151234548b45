/*
 * Starts avatar picking when the upload button is tapped. Only when the channel value is 5 and
 * camera or storage permissions are missing does it first show a dialog explaining why. That
 * dialog's cancel button goes through the activity's rationale-cancel listener, and its 开启 button
 * through PickAvatarClickListener. In every other case it calls pickAvatar directly.
 */
package app.mine.listener;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.MyAvatarActivity;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;

/**
 * MyAvatarActivity 上传头像按钮点击
 */
public final class AvatarUploadClickListener implements View.OnClickListener {

    public final MyAvatarActivity activity;

    public AvatarUploadClickListener(MyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyAvatarActivity act = activity;
        if (ChannelUtil.getChannel(act) == 5) {
            if (CheckPermissionUtil.hasMissingPermission(act,
                    new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                CommSureDialog dialog = new CommSureDialog(act);
                dialog.build();
                dialog.setMessages("头像设置", "设置头像上传照片需要相机拍照、读写权限等，是否开启相关权限?");
                dialog.setMsgTv2Color(act.getResources().getColor(R.color.color_333333));
                MyAvatarActivity.RationaleCancelClickListener cancelListener = new MyAvatarActivity.RationaleCancelClickListener(act);
                // The rationale-cancel handler is wrapped in CommSureDialog.CancelClickListener
                // together with this dialog instance, rather than being set on the button by
                // itself.
                dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, cancelListener));
                dialog.setOkButton("开启", new MyAvatarActivity.PickAvatarClickListener(act));
                dialog.show();
            } else {
                // All three permissions are already granted, so no explanation is shown.
                act.pickAvatar();
            }
        } else {
            act.pickAvatar();
        }
    }
}
