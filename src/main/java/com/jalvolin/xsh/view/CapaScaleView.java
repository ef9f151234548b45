/*
 * Turns raw touches into pan and pinch callbacks with touchMode: 0 for no gesture, 1 for two
 * fingers, 2 for one finger left after a two-finger gesture. A second pointer in mode 0 switches
 * to mode 1, stops the parent from intercepting and calls onTouchStart. In mode 1 each move
 * reports the first pointer's shift and a scale factor, then stores the current points as the next
 * baseline. Lifting a finger moves to mode 2, which reports shifts with scale 1. ACTION_UP or
 * ACTION_CANCEL returns to mode 0 and calls onTouchEnd.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class CapaScaleView extends View {
    // 模式
    public int touchMode;
    public OnEventListener onEventListener;
    public OnTouchStartListener onTouchStartListener;
    public OnTouchEndListener onTouchEndListener;
    public OnEventClickListener onEventClickListener;
    public OnViewRemovedListener onViewRemovedListener;
    /**
     * Baseline pointer positions from the previous move; a null value makes the next move re-seed
     * from the current event.
     */
    public PointF firstPoint;
    public PointF secondPoint;

    public CapaScaleView(Context context) {
        this(context, null);
    }

    public CapaScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapaScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchMode = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onViewRemovedListener != null) {
            onViewRemovedListener.onViewRemoved();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view; the mode checks
        // start with the next event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        if ((touchMode == 0)) {
            // This runs before the mode switch below, so the event that brings the second pointer
            // is already handled in mode 1.
            if (event.getPointerCount() == 2) {
                touchMode = 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onTouchStartListener != null) {
                    onTouchStartListener.onTouchStart();
                }
            }
        }

        // 没有模式
        if ((touchMode == 0)) {
            // Any single-pointer ACTION_UP in mode 0 counts as a click, with no distance or time
            // limit, so a one-finger drag triggers it too.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (event.getPointerCount() == 1) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onClick();
                    }
                }
            }

            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // In mode 2 a new finger only resets the baseline; the mode stays 2 until the
                // gesture ends, because mode 1 is entered only from mode 0.
                if (touchMode == 2) {
                    firstPoint = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Pointer indices shift when a finger lifts, and the remaining finger may become
                // index 0. Without this reset, its first move would be measured from the lifted
                // finger's old spot.
                touchMode = 2;
                firstPoint = null;

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 双指
                if (touchMode == 1) {
                    if (event.getPointerCount() < 2) {
                        return super.onTouchEvent(event);
                    }

                    // The first move after seeding compares each point with itself, giving zero
                    // shift and a scale of 1.
                    if (firstPoint == null) {
                        firstPoint = new PointF(event.getX(0), event.getY(0));
                    }

                    if (secondPoint == null) {
                        secondPoint = new PointF(event.getX(1), event.getY(1));
                    }
                    float firstPoint1X = event.getX(0);
                    float firstPoint1Y = event.getY(0);
                    float secondPoint1X = event.getX(1);
                    float secondPoint1Y = event.getY(1);

                    float seckx = secondPoint.x - firstPoint.x;
                    float seckx1 = secondPoint.y - firstPoint.y;

                    // 原始两点距离
                    double oldSqrt = Math.sqrt(seckx * seckx + seckx1 * seckx1);

                    // 当前两点距离
                    float newKx = secondPoint1X - firstPoint1X;
                    float newKx1 = secondPoint1Y - firstPoint1Y;
                    double newSqrt = Math.sqrt(newKx * newKx + newKx1 * newKx1);

                    // 放大倍数
                    double scale = newSqrt / oldSqrt;

                    // 移动路径
                    float offX = firstPoint1X - firstPoint.x;
                    float offY = firstPoint1Y - firstPoint.y;

                    // Example: fingers moving from (100,100) and (200,100) to (90,100) and
                    // (240,100) change the distance from 100 to 150, so scale is 1.5, offX -10 and
                    // offY 0.
                    if (onEventListener != null) {
                        onEventListener.onGesture(offX, offY, scale);
                    }
                    firstPoint.set(event.getX(0), event.getY(0));
                    secondPoint.set(event.getX(1), event.getY(1));

                    return super.onTouchEvent(event);
                }

                // 单指
                if (touchMode == 2) {
                    if (firstPoint == null) {
                        firstPoint = new PointF(event.getX(0), event.getY(0));
                    }

                    float offx = event.getX(0) - firstPoint.x;
                    float offy = event.getY(0) - firstPoint.y;

                    if (onEventListener != null) {
                        onEventListener.onGesture(offx, offy, 1.0d);
                    }

                    firstPoint.set(event.getX(0), event.getY(0));

                    return super.onTouchEvent(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Resets every gesture field so the next ACTION_DOWN starts from mode 0.
                touchMode = 0;
                firstPoint = null;
                secondPoint = null;

                if (onTouchEndListener != null) {
                    onTouchEndListener.onTouchEnd();
                }

                break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    public void setOnTouchEndListener(OnTouchEndListener listener) {
        onTouchEndListener = listener;
    }

    public void setOnTouchStartListenerr(OnTouchStartListener listener) {
        onTouchStartListener = listener;
    }

    public void setOnViewRemovedListener(OnViewRemovedListener listener) {
        onViewRemovedListener = listener;
    }

    public interface OnViewRemovedListener {
        void onViewRemoved();
    }

    // 事件回调
    public interface OnEventListener {
        /**
         * Takes boxed values, so each call autoboxes the float shifts and the double scale.
         */
        public void onGesture(Float offX, Float offY, Double scale);
    }

    // 事件点击
    public interface OnEventClickListener {
        public void onClick();
    }

    public interface OnTouchStartListener {
        public void onTouchStart();
    }

    public interface OnTouchEndListener {
        public void onTouchEnd();
    }
}
