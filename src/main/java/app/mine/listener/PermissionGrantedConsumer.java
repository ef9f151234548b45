/*
 * Runs when ReportActivity's permission request emits a result: true opens PictureSelector for
 * images with multi-select capped at maxSelectNum, and false does nothing.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

public final class PermissionGrantedConsumer implements Consumer
{
    public final ReportActivity activity;
    /**
     * Upper limit on how many images the picker lets the user pick; the minimum is fixed at 1.
     */
    public final int  maxSelectNum;

    public PermissionGrantedConsumer(ReportActivity activity, int maxSelectNum)
    {
        this.activity = activity;
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public final void accept(Object o)
    {
        // o must be a Boolean, or the cast below throws.
        ReportActivity mActivity = activity;
        //图片选择器
        if ((Boolean) o) {
            // The picker's result comes back to ReportActivity under request code 188, so the code
            // reading it must check the same number.
            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(2)//多选
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(true)
                    .compress(true)
                    .freeStyleCropEnabled(true)
                    .hideBottomControls(false)
                    .forResult(188);
        }
    }
}
