/*
 * Draws a five-axis radar chart: a pentagon outline with spokes from the center, a label and icon
 * beyond each corner, a translucent white polygon scaled by values, and the score in the center.
 * onSizeChanged sets the center. computeVertex turns an axis index, an outward padding and a
 * length ratio into every corner point that onDraw uses. The loops run to pointCount, so labels,
 * iconResIds and values each need at least that many entries, and computeVertex knows only five
 * axes.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.nirvana.tools.core.AppUtils;

public class CreditScoreView extends View {
    public Context context;

    // 默认点数量
    public int pointCount = 5;
    // 角度
    public float angleStep = (float) (2 * Math.PI / pointCount);
    // 蜘蛛网半径
    public float radius;
    // 蜘蛛网中心点坐标
    public int centerX, centerY;

    public String[] labels = {"社交行为", "活动体验", "印象标签", "主页评价", "个人信息"};


    // 图片
    public int[] iconResIds = {R.drawable.ic_sb18, R.drawable.ic_sb19, R.drawable.ic_sb20, R.drawable.ic_sb21, R.drawable.ic_sb17};


    /**
     * One value per axis, in computeVertex order.
     */
    public float[] values = {70f, 80f, 60f, 70f, 80f}; // 各项数据
    public int score = 0;
    public float maxValue = 100; // 数据最大值

    /**
     * Extra distance beyond each outline corner where that axis's label and icon are anchored.
     */
    public int labelPadding = AppUtils.dp2px(getContext(), 4);

    // 基础画笔
    public Paint basePaint;

    // 网格画笔
    public Paint axisPaint;
    // 分数画笔
    public Paint titlePaint;
    public int titleTextSize;
    public int labelTextSize;
    // 标签画笔
    public Paint labelPaint;

    // 数据画笔
    public Paint valuePaint;


    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Fixed at 120 dp whatever the view size; onSizeChanged only moves the center.
        radius = AppUtils.dp2px(context, 120);
        titleTextSize = AppUtils.sp2px(this.context, 32);
        labelTextSize = AppUtils.sp2px(this.context, 12);



        // 网格画笔
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(2);
        axisPaint.setColor(Color.WHITE);
        axisPaint.setStyle(Paint.Style.STROKE);

        // 主色画笔
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setAlpha(120);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 分数画笔
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(Color.parseColor("#333333"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setStyle(Paint.Style.FILL);

        // 标签画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.parseColor("#333333"));
        labelPaint.setStyle(Paint.Style.FILL);

        // 基础画笔
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
    }

    // 坐标选点计算
    public final Point getVertex(int position) {
        return computeVertex(position, 0, 1);
    }

    /**
     * Axis 4 points straight up and the others go clockwise from it in steps of angleStep, 72
     * degrees with five points: axis 0 at 72, axis 1 at 144, axis 2 at 216, axis 3 at 288. With
     * ratio 1 and no padding, axis 0 lands near (centerX + 0.951 r, centerY - 0.309 r). Padding
     * lengthens the arm before ratio scales it, and a position outside 0 to 4 gives (0, 0).
     */
    public final Point computeVertex(int position, int padding, float ratio) {
        int pointX = 0;
        int pointY = 0;

        switch (position) {
            case 0:
                pointX = (int) (centerX + (radius + padding) * Math.sin(angleStep) * ratio);
                pointY = (int) (centerY - (radius + padding) * Math.cos(angleStep) * ratio);
                break;
            case 1:
                pointX = (int) (centerX + (radius + padding) * Math.sin(angleStep / 2) * ratio);
                pointY = (int) (centerY + (radius + padding) * Math.cos(angleStep / 2) * ratio);
                break;
            case 2:
                pointX = (int) (centerX - (radius + padding) * Math.sin(angleStep / 2) * ratio);
                pointY = (int) (centerY + (radius + padding) * Math.cos(angleStep / 2) * ratio);
                break;
            case 3:
                pointX = (int) (centerX - (radius + padding) * Math.sin(angleStep) * ratio);
                pointY = (int) (centerY - (radius + padding) * Math.cos(angleStep) * ratio);
                break;
            case 4:
                pointX = centerX;
                pointY = (int) (centerY - (radius + padding) * ratio);
                break;
        }

        return new Point(pointX, pointY);
    }

    /**
     * Ascent is negative, so this is the full glyph height from ascent to descent, without
     * leading.
     */
    public final int getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // 绘制网格
        Path nwPath = new Path();
        // Index order already runs around the circle, so linking corners 0 to 4 and closing the
        // path traces the pentagon.
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            if (pointIndex == 0) {
                nwPath.moveTo(getVertex(pointIndex).x, getVertex(pointIndex).y);
                continue;
            }
            nwPath.lineTo(getVertex(pointIndex).x, getVertex(pointIndex).y);
        }

        nwPath.close();
        canvas.drawPath(nwPath, axisPaint);

        Path nwrPath = new Path();
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            nwrPath.reset();
            nwrPath.moveTo(centerX, centerY);
            nwrPath.lineTo(getVertex(pointIndex).x, getVertex(pointIndex).y);
            canvas.drawPath(nwrPath, axisPaint);
        }


        // 标签文字
        for (int i = 0; i < pointCount; i++) {
            int left = computeVertex(i, labelPadding, 1).x;
            int top = computeVertex(i, labelPadding, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds[i]);
            int bitmapHeight = bitmap.getHeight();

            float textWidth = labelPaint.measureText(labels[i]);

            if (i == 0) {
                // 右上坐标
            } else if (i == 1) {
                // 右下坐标
                top = (int) (top - (-bitmapHeight / 2));

            } else if (i == 2) {
                // 左下坐标
                left = (int) (left - textWidth);
                top = (int) (top - (-bitmapHeight / 2));

            } else if (i == 3) {
                // 左上坐标
                left = (int) (left - textWidth);
            } else if (i == 4) {
                // 顶部坐标
                left = (int) (left - textWidth / 2);
            }

            canvas.drawText(labels[i], left, top, labelPaint);
        }

        // 图标
        for (int i = 0; i < pointCount; i++) {
            int left = computeVertex(i, labelPadding, 1).x;
            int top = computeVertex(i, labelPadding, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds[i]);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float textWidth = labelPaint.measureText(labels[i]);

            if (i == 0) {
                // 右上坐标
                top = (int) (top - (bitmapHeight + getTextHeight(labelPaint)));
                left = (int) (left + ((textWidth - bitmapWidth) / 2));
            } else if (i == 1) {
                // 右下坐标
                left = (int) (left + ((textWidth - bitmapWidth) / 2));
                // Lower labels were pushed down by half an icon, so their icons rise only half an
                // icon plus one text height.
                top = (int) (top - (bitmapHeight / 2 + getTextHeight(labelPaint)));

            } else if (i == 2) {
                // 左下坐标
                left = (int) (left - ((textWidth - bitmapWidth) / 2 + bitmapWidth));

                top = (int) (top - (bitmapHeight / 2 + getTextHeight(labelPaint)));

            } else if (i == 3) {
                // 左上坐标
                left = (int) (left - ((textWidth - bitmapWidth) / 2 + bitmapWidth));

                top = (int) (top - (bitmapHeight + getTextHeight(labelPaint)));

            } else if (i == 4) {
                // 顶部坐标
                left = (int) (left - (0 + (bitmapWidth / 2)));
                top = (int) (top - (bitmapHeight + getTextHeight(labelPaint)));
            }

            canvas.drawBitmap(bitmap, left, top, labelPaint);
        }


        // Each corner of the value polygon sits at values[i] / maxValue along its axis; 80 of 100
        // lands at 0.8 of the radius.
        Path ptPath = new Path();
        for (int i = 0; i < pointCount; i++) {
            float value = values[i];
            float percent = value / maxValue;
            // 换算百分比
            int left = computeVertex(i, 0, percent).x;
            int top = computeVertex(i, 0, percent).y;

            if (i == 0) {
                ptPath.moveTo(left, top);
            } else {
                ptPath.lineTo(left, top);
            }
        }

        ptPath.close();


        // Stroking and then filling with the same translucent paint covers the edge twice, so the
        // outline shows more opaque than the inside; the style ends back at FILL_AND_STROKE as set
        // in the constructor.
        valuePaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(ptPath, valuePaint);

        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 填充画笔
        canvas.drawPath(ptPath, valuePaint);

        // 中心分数
        canvas.drawText(AppHelper.appendIntAndString(new StringBuilder(), score,""), centerX, centerY + titleTextSize / 2, titlePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 初始化中心点
        centerX = w / 2;
        centerY = h / 2;

        // The center is updated before the redraw request, so the next onDraw lays everything out
        // around the new size.
        postInvalidate();

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
