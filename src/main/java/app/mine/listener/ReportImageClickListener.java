/*
 * Handles clicks on the report page's image grid. A click on an item's close icon removes that
 * image path and refreshes the adapter. A click on the slot just past the last path acts as an add
 * button: it either warns that the limit is reached or starts picking up to the remaining number
 * of images. On channel 5, missing camera or storage permissions first bring up a CommSureDialog.
 */
package app.mine.listener;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.adapter.FeedImgAdapter;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 举报页图片点击：删除图片，或添加图片（最多 3 张）。
 */
public final class ReportImageClickListener implements FeedImgAdapter.OnItemClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ReportActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onItemClick(View view, int position) {
        ReportActivity activity = this.activity;
        int id = view.getId();
        if (id != R.id.item_close_iv) {
            // 点击末尾的添加按钮
            if (id == R.id.item_iv && position == activity.imagePaths.size()) {
                // With 3 or more paths, the toast is shown and no picker starts.
                if (activity.imagePaths.size() >= 3) {
                    Toaster.show(activity.getApplicationContext(), "\u6700\u591a3\u5f20");
                } else if (ChannelUtil.getChannel(activity) == 5) {
                    if (CheckPermissionUtil.hasMissingPermission(activity,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        // If any of the three permissions is missing, a confirm dialog is shown
                        // instead of the picker. ReportActivity.AddImagesClickListener handles the
                        // positive button and ReportActivity.RationaleCancelClickListener the
                        // negative one.
                        CommSureDialog dialog = new CommSureDialog(activity);
                        dialog.build();
                        dialog.setMessages("\u533f\u540d\u4e3e\u62a5",
                                "\u6dfb\u52a0\u7167\u7247\u4e0a\u4f20\u7167\u7247\u9700\u8981\u76f8\u673a\u3001\u8bfb\u5199\u6743\u9650\uff0c\u662f\u5426\u5f00\u542f\u76f8\u5173\u6743\u9650?");
                        dialog.setMsgTv2Color(activity.getResources().getColor(R.color.color_333333));
                        ReportActivity.RationaleCancelClickListener negativeListener = new ReportActivity.RationaleCancelClickListener(activity);
                        dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, negativeListener));
                        dialog.setOkButton("\u5f00\u542f", new ReportActivity.AddImagesClickListener(activity));
                        dialog.show();
                    } else {
                        // The argument is the number of images still allowed; with one path
                        // already chosen it is 3 - 1 = 2.
                        activity.requestPermissions(3 - activity.imagePaths.size());
                    }
                } else {
                    // Other channels skip the permission check here and go straight to
                    // requestPermissions.
                    activity.requestPermissions(3 - activity.imagePaths.size());
                }
            }
        } else {
            // Removal is by value, and List.remove(Object) drops the first equal element. If the
            // same path appears twice, that may not be the clicked one.
            String path = activity.imagePaths.get(position);
            activity.imagePaths.remove(path);
            activity.imgAdapter.notifyDataSetChanged();
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ReportImageClickListener(ReportActivity activity) {
        super();
        this.activity = activity;
    }
}
