/*
 * Draws an image with each corner cut to its own radius. It renders into an offscreen layer, then
 * erases the four corner regions with a DST_OUT paint. Radii, the stroke flag, stroke width and
 * colour come from XML attributes in the constructor. When the stroke flag is set, onMeasure
 * replaces every radius with half the smaller spec side, which turns the image into a circle, and
 * onDraw also draws a circular outline.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.jalvolin.xsh.R;

public class RoundAngleImageView extends AppCompatImageView {

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public boolean hasStroke;
    public int strokeColor;
    public float strokeWidth;
    public Paint cornerPaint;
    public Paint layerPaint;
    public RectF bounds = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Index 5 supplies the fallback for the four per-corner reads below, so one value
            // rounds every corner unless a corner sets its own.
            float defaultRadius = typedArray.getDimension(5, 0);
            hasStroke = typedArray.getBoolean(2, false);
            strokeWidth = typedArray.getDimension(1, 0);
            strokeColor = typedArray.getColor(0, ContextCompat.getColor(context, android.R.color.white));
            topLeftRadius = typedArray.getDimension(6, defaultRadius);
            topRightRadius = typedArray.getDimension(7, defaultRadius);
            bottomLeftRadius = typedArray.getDimension(3, defaultRadius);
            bottomRightRadius = typedArray.getDimension(4, defaultRadius);
            typedArray.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(strokeColor);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where this paint draws nothing, so each filled corner
        // path clears the image pixels under it.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (hasStroke) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int size = Math.min(heightSize, widthSize);
            // Example: a 100 by 80 spec gives 80 / 2 = 40 for every corner; integer division drops
            // the half pixel, so 81 also gives 40. This uses spec sizes, not the measured size.
            int defaultRadius = (size) / 2;
            topLeftRadius = defaultRadius;
            topRightRadius = defaultRadius;
            bottomLeftRadius = defaultRadius;
            bottomRightRadius = defaultRadius;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // The layer confines the erase to this view's own pixels; without it DST_OUT would also
        // clear whatever was already drawn on the canvas beneath the view.
        canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (hasStroke && strokeWidth > 0) {
            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            // The circle is centred at (r, r) with radius r, taken from the top-left radius. It
            // matches the view's inscribed circle only when onMeasure has set every radius to half
            // the smaller side.
            canvas.drawCircle(topLeftRadius, topLeftRadius, topLeftRadius, strokePaint);
        }

        if (topLeftRadius > 0) {
            Path pathLeftTop = new Path();
            pathLeftTop.moveTo(0, topLeftRadius);
            pathLeftTop.lineTo(0, 0);
            pathLeftTop.lineTo(topLeftRadius, 0);
            RectF oval = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            // The oval is the 2r square in the corner. Starting at -90 (its top point, (r, 0)) and
            // sweeping -90 counter-clockwise ends at the left point (0, r), so closing the path
            // leaves the sliver between the square corner and the arc. Example: r = 20 erases a 20
            // by 20 square minus a quarter circle.
            pathLeftTop.arcTo(oval, -90, -90f);
            pathLeftTop.close();
            canvas.drawPath(pathLeftTop, cornerPaint);
        }

        if (topRightRadius > 0) {
            int width = getWidth();
            Path pathRightTop = new Path();
            pathRightTop.moveTo(width - topRightRadius, 0);
            pathRightTop.lineTo(width, 0);
            pathRightTop.lineTo(width, topRightRadius);
            RectF oval = new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            // Starts at 0 degrees, the oval's right point (width, r), and sweeps back to its top
            // point (width - r, 0), where the path began.
            pathRightTop.arcTo(oval, 0, -90f);
            pathRightTop.close();
            canvas.drawPath(pathRightTop, cornerPaint);
        }


        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path pathLeftBottom = new Path();
            pathLeftBottom.moveTo(0, height - bottomLeftRadius);
            pathLeftBottom.lineTo(0, height);
            pathLeftBottom.lineTo(bottomLeftRadius, height);
            RectF oval = new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
            // Runs from the oval's bottom point (r, height) clockwise to its left point (0, height
            // - r), which is the path's start.
            pathLeftBottom.arcTo(oval, 90, 90f);
            pathLeftBottom.close();
            canvas.drawPath(pathLeftBottom, cornerPaint);

        }


        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path pathRightBottom = new Path();
            pathRightBottom.moveTo(width - bottomRightRadius, height);
            pathRightBottom.lineTo(width, height);
            pathRightBottom.lineTo(width, height - bottomRightRadius);
            RectF oval = new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
            // Runs from the oval's right point (width, height - r) clockwise to its bottom point
            // (width - r, height).
            pathRightBottom.arcTo(oval, 0, 90f);
            pathRightBottom.close();
            canvas.drawPath(pathRightBottom, cornerPaint);
        }
        // Pops the saveLayer above and composites the rounded image onto the real canvas; every
        // onDraw must reach this to keep saves and restores balanced.
        canvas.restore();
    }
}
