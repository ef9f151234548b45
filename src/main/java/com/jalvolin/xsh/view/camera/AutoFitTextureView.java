/*
 * Texture view whose measured size follows an aspect ratio supplied by its caller; setAspectRatio
 * stores the ratio and requests a new layout, and onMeasure then fits that ratio inside the size
 * the parent offers.
 */
package com.jalvolin.xsh.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Camera preview surface that keeps the aspect ratio of the chosen preview size: once
 * setAspectRatio is called, it measures to the largest size of that ratio that fits its bounds.
 */
public class AutoFitTextureView extends TextureView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Width and height only matter as a ratio; negative sizes are refused. */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero in either part of the ratio, as in the initial state, means no ratio is set, so
        // the view takes the full offered size.
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
