/*
 * Item source that WheelView reads by index for counting, measuring and drawing.
 */
package com.jalvolin.xsh.view.pickerview.adapter;

/** Items of a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
