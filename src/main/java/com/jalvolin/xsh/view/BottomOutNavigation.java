/*
 * Paints a white bar whose top edge rises into a rounded bump over the selected one of itemCount
 * equal slots across the screen width. setCount stores the selected position and invalidates, and
 * onDraw rebuilds the shared path from it on every draw. The bump is drawn at negative y, above
 * the view's own top edge.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

public class BottomOutNavigation extends View {

    public Paint paint;
    public int screenWidth;
    public int bottomOffset = dpToPx(0);
    public int startOffset = dpToPx(0);
    public int notchHeight = dpToPx(54);
    /**
     * One-based: position 1 puts the bump over the first slot.
     */
    public int selectedPosition = 1;
    public int itemCount = 4;
    public Path path = new Path();

    public BottomOutNavigation(Context context) {
        this(context, null);
    }

    public BottomOutNavigation(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomOutNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division; with a 1080 px screen and 4 slots each slot is 270 px, so position 2
        // spans x 270 to 540.
        int itemWidth = screenWidth / itemCount;



        path.reset();
        path.moveTo(0, 0);
        path.lineTo(startOffset + 0 * itemWidth + (selectedPosition - 1) * itemWidth, 0);
        // Three quadratic curves form the bump. At density 3 the 54 dp height is 162 px, so for
        // the 270 to 540 slot the curve runs to (369, -81). It then bends through control point
        // (405, -162) back to (441, -81) and lands at (540, 0).
        path.quadTo((selectedPosition - 1) * itemWidth + itemWidth / 2 / 2 / 2,
                -notchHeight / 2 / 2 / 2,
                (selectedPosition - 1) * itemWidth + itemWidth / 2 / 2 + notchHeight / 5,
                -(notchHeight / 2));
        path.quadTo((selectedPosition - 1) * itemWidth + itemWidth / 2, -notchHeight,
                (selectedPosition - 1) * itemWidth + itemWidth - itemWidth / 2 / 2 - notchHeight / 5,
                -(notchHeight / 2));
        path.quadTo((selectedPosition - 1) * itemWidth + itemWidth - itemWidth / 2 / 2 / 2,
                -notchHeight / 2 / 2 / 2,
                (selectedPosition - 1) * itemWidth + itemWidth, 0);
        // Runs down the right side and back along the bottom, so the whole area below the top edge
        // is filled.
        path.lineTo(screenWidth, bottomOffset);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * Rounds to the nearest pixel: 54 dp at density 2.75 is 148.5, plus 0.5, truncated to 149.
     */
    public int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setCount(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        invalidate();
    }
}
