/*
 * When a touch starts, swaps the source view for a floating ImageView. Any running fragment
 * animator is ended and a new ImageView is added to the shared list. The list's first view gets
 * the source's size, the current image loaded through Glide, and the source's window position. It
 * is attached to the window's decor view, and the source is hidden so only the floating copy
 * shows.
 */
package app.listener2;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.CapaScaleView;

import java.util.ArrayList;

public final class BigImageTouchStartListener implements CapaScaleView.OnTouchStartListener {
    
    public final BigImgViewFragment fragment;
    public final ArrayList imageViews;
    public final View sourceView;

    public BigImageTouchStartListener(BigImgViewFragment fragment, ArrayList imageViews, View sourceView) {
        this.fragment = fragment;
        this.imageViews = imageViews;
        this.sourceView = sourceView;
    }

    @Override
    public final void onTouchStart() {
        BigImgViewFragment context = fragment;
        ArrayList imgList = imageViews;
        View view = sourceView;
        
        // 如果在动画 结束动画
        if (context.animator != null) {
            // end() jumps the animation to its final values and fires its end callbacks, so no
            // update lands on the views after this setup.
            context.animator.end();
        }
        //clone 一个 ImageView
        imgList.add(new ImageView(context.activity));
        // The argument's static type selects the LayoutParams constructor, which copies only width
        // and height.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        ((ImageView) imgList.get(0)).setLayoutParams(layoutParams);
        //设置缩放类型
        ((ImageView) imgList.get(0)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        
        // 加载图片到cloneView
        RequestBuilder cloneRB = Glide.with(context.activity).asBitmap();
        // GlideUrl with Headers.DEFAULT makes Glide fetch the current image's path with its
        // default request headers.
        cloneRB = cloneRB.load(new GlideUrl(context.currentImage.getImagePath(), Headers.DEFAULT));
        RequestBuilder optionRB = cloneRB.apply(AppUtils.getDefaultRequestOptions());
        // The fragment's glideListener receives the load's success or failure callbacks.
        optionRB.listener(context.glideListener);
        // The load runs asynchronously, so the view can be empty until the bitmap arrives.
        optionRB.into((ImageView) imgList.get(0));
        //得到原始View的坐标
        int[] cloneLocation = new int[2];
        //获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationInWindow(cloneLocation);
        //设置cloneView的起始坐标与原始view坐标相同
        ((ImageView) imgList.get(0)).setX(cloneLocation[0]);
        ((ImageView) imgList.get(0)).setY(cloneLocation[1]);
        //把cloneView添加到父布局中
        Window window = context.getActivity().getWindow();
        // The decor view is checked before the cast; if it is not a ViewGroup, the view is never
        // attached.
        if (window.getDecorView() instanceof ViewGroup) {
            ((ViewGroup) window.getDecorView()).addView(((ImageView) imgList.get(0)));
        }
        //隐藏clone图形 显示cloneView
        view.setVisibility(View.GONE);
    }
}
