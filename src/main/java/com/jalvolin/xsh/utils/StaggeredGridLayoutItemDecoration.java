/*
 * Sets item offsets for grid and staggered-grid RecyclerViews by reading each item's span index
 * from its layout params. Both hSpace and vSpace are 0, so every side gets zero offset whatever
 * the span.
 */
package com.jalvolin.xsh.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int hSpace = 0;
        int vSpace = 0;

        outRect.left = hSpace;
        outRect.right = hSpace;

        //获取item所在列的下标
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int spanIndex;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any manager that is not a StaggeredGridLayoutManager is treated as a GridLayoutManager.
        // The decoration therefore needs one of the two, or the cast of the item's params fails.
        if(layoutManager instanceof StaggeredGridLayoutManager){
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        }else{
            spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        // Span 0 sets the right edge, span 1 the left, and later spans both, all to the same
        // hSpace.
        if (spanIndex == 0){
            outRect.right = hSpace;
        } else if (spanIndex == 1){
            outRect.left = hSpace;
        } else {
            outRect.left = hSpace;
            outRect.right = hSpace;
        }
        outRect.bottom = vSpace;
    }

}
