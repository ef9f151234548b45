/*
 * Wheel adapter over a caller's list, kept by reference, so later changes to that list show up in
 * the count and items.
 */
package com.jalvolin.xsh.view.pickerview.adapter;

import java.util.ArrayList;
import java.util.List;

/** The items of a list, in order; a null list has no items. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // Out-of-range indexes give null, which WheelView draws as empty text.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
