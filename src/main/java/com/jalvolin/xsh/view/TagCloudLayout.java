/*
 * Lays out one child view per adapter item in wrapped rows, optionally centring each row.
 * populateViews rebuilds the children from the adapter, both on setAdapter and whenever the
 * adapter reports a change. onMeasure walks the children with the same wrap rule as onLayout to
 * find the height. onLayout asks computeCenterOffset for each row's left shift; that method keeps
 * its place between calls in rowStartIndex, so it must be called with reset true for the first row
 * and then once per wrap, in order.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 自定义布局 用于展示标签
 */
public class TagCloudLayout extends ViewGroup {

    // 基础数据适配器
    public BaseAdapter adapter;

    // 行间距
    public int lineSpacing;

    // 子 View 之间的间距
    public int itemSpacing;

    // 是否居中?
    public boolean centered;

    // 当前标签云点击事件
    public TagItemClickListener itemClickListener;

    public DataChangeObserver dataChangeObserver;

    public static final int defaultValue = 0;

    /**
     * Index of the first child of the row whose centre offset computeCenterOffset computes next;
     * it is set as a side effect when a row overflows.
     */
    public int rowStartIndex = 0;

    public interface TagItemClickListener {
        void onItemClick(int position);
    }
    public class DataChangeObserver extends DataSetObserver {
        public void onChanged() {
            populateViews();
        }
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    public TagCloudLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 初始化填充 子 View 的方法  每个 View 都设置点击事件回调
     */
    public final void populateViews() {
        // The previous children go first, so an empty adapter leaves none on screen.
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView and parent mean the adapter builds a fresh view each time;
            // nothing is recycled across rebuilds.
            View itemView = adapter.getView(i, null, null);
            // Copied into a final local so each listener reports its own item index.
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            addView(itemView);
        }
    }

    /**
     * 计算偏移量的方法
     * @param reset 是否从第一个子 View 重新开始计算
     * @param width 父布局的宽
     * @param paddingLeft 左内边距
     * @param paddingRight 右内边距
     * @return 计算出来的偏移量
     */
    public final int computeCenterOffset(boolean reset, int width, int paddingLeft, int paddingRight) {
        int startIndex;
        int centerOffset = 0;
        // With centering off the offset stays 0, so rows start at the left padding.
        if (centered) {
            int md = paddingLeft;
            if (reset) {
                rowStartIndex = 0;
            }
            startIndex = rowStartIndex;
            for (int i = startIndex; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    int mw = child.getMeasuredWidth();
                    if (md + mw + paddingRight > width) {
                        centerOffset =
                                (width - md - paddingRight + itemSpacing) / 2;
                        rowStartIndex = i;
                        break;
                    } else {
                        md = md + mw + itemSpacing;
                    }
                    // The final row never overflows, so its offset is taken here from the widths
                    // of the children from rowStartIndex onward.
                    if (i == getChildCount() - 1) {
                        centerOffset = (width - md - paddingRight + itemSpacing) / 2;
                    }
                }
            }
        }
        return centerOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds plain LayoutParams from the XML layout_width and layout_height, which onMeasure
        // passes to getChildMeasureSpec.
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, an exact or at-most width spec yields the spec size, while an
        // unspecified spec yields 0.
        int selfWidth = resolveSize(defaultValue, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int maxHeight = 0;

        int childLeft = paddingLeft;
        int childTop = paddingTop;
        for (int i =0;i<getChildCount();i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    paddingLeft + paddingRight,
                    lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                    paddingTop + paddingBottom,
                    lp.height);
            child.measure(childWidthSpec, childHeightSpec);

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            // maxHeight 代表当前这一行的高
            maxHeight = Math.max(childHeight, maxHeight);

            // Same wrap test as onLayout: a child moves to the next row when its right edge plus
            // the right padding would pass the width.
            if (childLeft + childWidth + paddingRight > selfWidth) {
                // if ChildView cannot fit in the remainder of this row,
                // place it in the next.
                childLeft = paddingLeft;
                // 每次换行 顶坐标都要增加 行间距 + 这一行的高
                childTop += lineSpacing + maxHeight;
                maxHeight = childHeight;
            }
            childLeft += childWidth + itemSpacing;
            // 累加添加的子 View 的宽 + itemSpacing
        }

        // Bottom of the last row plus the bottom padding; resolveSize then caps or overrides it
        // according to the height spec's mode.
        int wantedHeight = childTop + maxHeight + paddingBottom +
                0;
        // 根据测量模式确定容器高
        int selfHeight = resolveSize(wantedHeight, heightMeasureSpec);
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        int maxHeight = 0;
        // The reset call returns the first row's shift and also leaves rowStartIndex at the first
        // child of row two, which the call on each wrap relies on.
        int childLeft = paddingLeft + computeCenterOffset(true, width,
                paddingLeft, paddingRight);
        int childTop = paddingTop;
        for (int i =0;i<getChildCount();i++) {
            View child = getChildAt(i);
            // Gone children take no space and do not trigger wrapping here.
            if (child.getVisibility() == View.GONE)
                continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            maxHeight = Math.max(childHeight, maxHeight);
            if (childLeft + childWidth + paddingRight > width) {
                childLeft = paddingLeft + computeCenterOffset(false, width, paddingLeft, paddingRight);
                childTop += lineSpacing + maxHeight;
                maxHeight = childHeight;
            }
            // Uses the sizes from onMeasure, so layout must follow measure.
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            childLeft += childWidth + itemSpacing;
        }

    }

    public void setAdapter(BaseAdapter baseAdapter) {
        // Only the first adapter is accepted; later calls return without replacing it or its
        // children.
        if (adapter != null) {
            return;
        }
        adapter = baseAdapter;
        if (dataChangeObserver == null) {
            dataChangeObserver = new DataChangeObserver();
            // The observer stays registered and its onChanged calls populateViews, so
            // notifyDataSetChanged on the adapter rebuilds every child.
            adapter.registerDataSetObserver(dataChangeObserver);
        }
        populateViews();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TagCloudConfiguration configuration = new TagCloudConfiguration(context, attrs);
        lineSpacing = configuration.lineSpacing;
        itemSpacing = configuration.itemSpacing;
        centered = configuration.centered;
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
