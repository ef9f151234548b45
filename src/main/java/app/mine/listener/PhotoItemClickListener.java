/*
 * Handles taps on photo grid items. A tap on the image at index photos.size(), the slot after the
 * last photo, starts adding up to three new photos. For channel 5 with missing camera or storage
 * permissions a rationale dialog comes first; otherwise requestPermissionsAndPick runs directly. A
 * tap at any other index opens PhotoActivity with that position and the whole PhotoListBean. Taps
 * on views other than item_photo_iv are ignored.
 */
package app.mine.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.activity.mine.PhotoActivity;
import com.jalvolin.xsh.adapter.PhotoImgAdapter;
import com.jalvolin.xsh.bean.PhotoListBean;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;

/**
 * PhotoImgAdapter.OnItemClickListener — 点击照片查看或添加新照片
 */
public final class PhotoItemClickListener implements PhotoImgAdapter.OnItemClickListener {

    public final MyPhotoActivity activity;

    public PhotoItemClickListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View item, int position) {
        MyPhotoActivity act = activity;
        int id = item.getId();
        if (id == R.id.item_photo_iv) {
            // With 4 photos, positions 0 to 3 are photos and position 4 is the add slot, so only a
            // tap at 4 takes this branch.
            if (position == act.photos.size()) {
                // The same limit of three goes to both the dialog's 开启 path and the direct path.
                int maxNum = 3;
                if (ChannelUtil.getChannel(act) == 5) {
                    if (CheckPermissionUtil.hasMissingPermission(act,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        CommSureDialog dialog = new CommSureDialog(act);
                        dialog.build();
                        dialog.setMessages("添加图片", "添加照片上传照片需要相机拍照、读写权限等，是否开启相关权限?");
                        dialog.setMsgTv2Color(act.getResources().getColor(R.color.color_333333));
                        MyPhotoActivity.RationaleCancelClickListener cancelListener = new MyPhotoActivity.RationaleCancelClickListener(act);
                        dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, cancelListener));
                        dialog.setOkButton("开启", new MyPhotoActivity.PickPhotosClickListener(act, maxNum));
                        dialog.show();
                    } else {
                        act.requestPermissionsAndPick(maxNum);
                    }
                } else {
                    act.requestPermissionsAndPick(maxNum);
                }
            } else {
                Context c = act.activity;
                PhotoListBean photoListBean = act.photoListBean;
                Intent intent = new Intent(c, PhotoActivity.class);
                intent.putExtra("position", position);
                // The whole bean is passed along with the position, so PhotoActivity receives the
                // full list; putExtra with an object requires PhotoListBean to be Serializable or
                // Parcelable.
                intent.putExtra("bean", photoListBean);
                c.startActivity(intent);
            }
        }
    }
}
