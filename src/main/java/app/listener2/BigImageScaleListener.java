/*
 * Moves and scales the first ImageView in the shared list as the scale view reports gestures.
 * Offsets are added to the view's current position. The factor is folded into the fragment's scale
 * field, so successive gestures build on each other.
 */
package app.listener2;

import android.widget.ImageView;

import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.view.CapaScaleView;

import java.util.ArrayList;

public final class BigImageScaleListener implements CapaScaleView.OnEventListener {
    
    public final BigImgViewFragment fragment;
    public final ArrayList imageViews;

    public BigImageScaleListener(BigImgViewFragment fragment, ArrayList imageViews) {
        this.fragment = fragment;
        this.imageViews = imageViews;
    }

    @Override
    public final void onGesture(Float x, Float y, Double factor) {
        BigImgViewFragment context = fragment;
        ArrayList imgList = imageViews;
        // 按手势偏移移动cloneView
        ImageView imageView = (ImageView) imgList.get(0);
        float currentX = ((ImageView) imgList.get(0)).getX();
        imageView.setX(x + currentX);
        ImageView imageView2 = (ImageView) imgList.get(0);
        float currentY = ((ImageView) imgList.get(0)).getY();
        imageView2.setY(y + currentY);
        // 累乘缩放倍数
        double scale = context.scale;
        // Factors multiply: a current scale of 2 and a factor of 1.5 give 3. scaleY then copies
        // scaleX, so the view stays uniform.
        context.scale = (float) (factor * scale);
        ((ImageView) imgList.get(0)).setScaleX(context.scale);
        ((ImageView) imgList.get(0)).setScaleY(((ImageView) imgList.get(0)).getScaleX());
    }
}
