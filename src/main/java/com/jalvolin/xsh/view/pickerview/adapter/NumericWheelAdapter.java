/*
 * Wheel adapter that computes each value from its index instead of storing a list.
 */
package com.jalvolin.xsh.view.pickerview.adapter;

/** The whole numbers from minValue to maxValue, both included (none if maxValue < minValue). */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Example: 150 to 200 gives 51 items, index 0 being 150 and index 50 being 200.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        // Indexes outside the range give null.
        return index >= 0 && index < getItemsCount() ? minValue + index : null;
    }
}
