/*
 * Shows up to two overlapping round avatars from drawable resource ids. setImageList replaces
 * every child view, inflating one image view per shown id and sizing it 33 dp square. Each one is
 * shifted 22 dp right per index and loaded through Glide with a circle crop.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AvatarSwitchView extends FrameLayout {


    /**
     * Filled in reverse of imageResIds, so index 0 here is the rightmost avatar.
     */
    public List<ImageView> imageViews = new ArrayList<>();
    public List<Integer> imageResIds = new ArrayList<>();

    public int currentIndex = 0;

    public int maxShowCount = 2;


    public AvatarSwitchView(Context context) {
        this(context, null);
    }

    public AvatarSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


    }


    /**
     * An empty list returns early and keeps the current avatars. A one-item list shows one avatar,
     * a longer one two.
     */
    public void setImageList(List<Integer> array){
        if(array.size() == 0){
            return;
        }
        removeAllViews();
        imageViews.clear();
        imageResIds.clear();

        imageResIds.addAll(array);

        maxShowCount = Math.min(array.size(), 2);


        // Children are added from the highest index down, so index 0 is added last and drawn over
        // the others: with two ids, index 1 goes in first at a 22 dp margin, then index 0 at 0.
        for (int i = maxShowCount - 1; i >= 0; i--) {
            // The inflated layout root must be an ImageView, or this cast throws.
            ImageView view = (ImageView) View.inflate(getContext(), R.layout.lay_five_img, null);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(33), AppUtils.dpToPx(33));
            lp.leftMargin = AppUtils.dpToPx(22) * i;
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            view.setLayoutParams(lp);



            Glide.with(getContext()).load(imageResIds.get(i)).apply(RequestOptions.circleCropTransform()).into(view);
            imageViews.add(view);




            addView(view);
        }

        currentIndex = maxShowCount - 1;
    }

    public static class ThrowingRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }
}
