/*
 * Drives up to three WheelViews found in one layout as a cascading or independent option picker.
 * setPicker stores the second and third level lists, fills the first wheel and hides any wheel
 * whose list is null. refreshSecond and refreshThird then rebuild the later wheels' adapters from
 * the current row of the wheels before them, using pick to clamp indexes. With linkage, selection
 * listeners rerun those refreshes, so a change in the first wheel rebuilds both later wheels. A
 * wheel's current row must be set before the refresh that reads it.
 */
package com.jalvolin.xsh.view.pickerview.view;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.pickerview.adapter.ArrayWheelAdapter;
import com.jalvolin.xsh.view.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One to three option wheels inside a picker layout (child WheelViews R.id.options1, options2,
 * options3). Linked lists make each wheel show the sub-list of the row chosen in the wheel before
 * it, e.g. province then city; a level given no data is hidden.
 */
public class WheelOptions<T> {
    public final View view;
    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final WheelView thirdWheel;

    /**
     * Kept so refreshSecond and refreshThird can read them after setPicker returns; null means
     * that level is hidden and is never refreshed.
     */
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;
    private boolean linkage;

    public WheelOptions(View view) {
        this.view = view;
        firstWheel = view.findViewById(R.id.options1);
        secondWheel = view.findViewById(R.id.options2);
        thirdWheel = view.findViewById(R.id.options3);
    }

    /**
     * options2 and options3 may be null. With linkage, options2.get(i) belongs to row i of the first
     * wheel and options3.get(i).get(j) to row j of the second; without it the wheels are separate
     * and each shows the first list it is given.
     */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.items2 = options2;
        this.items3 = options3;
        this.linkage = linkage;
        firstWheel.setAdapter(new ArrayWheelAdapter<>(options1));
        // Row 0 is selected before refreshSecond, which reads the first wheel's row to choose a
        // sub-list.
        firstWheel.setCurrentItem(0);
        secondWheel.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        thirdWheel.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refreshSecond();
        secondWheel.setCurrentItem(0);
        refreshThird();
        thirdWheel.setCurrentItem(0);
        if (linkage) {
            // Changing the first wheel refreshes the third wheel too, since its sub-list is
            // indexed by both the first and the second row.
            firstWheel.setOnItemSelectedListener(index -> {
                refreshSecond();
                refreshThird();
            });
            secondWheel.setOnItemSelectedListener(index -> refreshThird());
        } else {
            // Clearing the listeners stops an earlier linked setPicker call from still rebuilding
            // these wheels.
            firstWheel.setOnItemSelectedListener(null);
            secondWheel.setOnItemSelectedListener(null);
        }
    }

    private static <E> E pick(List<E> list, int index) {
        // Clamps into range instead of throwing: with 3 entries, index 5 picks entry 2 and index
        // -1 picks entry 0. A null or empty list gives null.
        return list == null || list.isEmpty() ? null : list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }

    private void refreshSecond() {
        if (items2 != null) {
            secondWheel.setAdapter(new ArrayWheelAdapter<>(pick(items2, linkage ? firstWheel.getCurrentItem() : 0)));
        }
    }

    private void refreshThird() {
        if (items3 != null) {
            // Without linkage both indexes are 0, so the third wheel always shows
            // options3.get(0).get(0).
            List<? extends List<T>> level = pick(items3, linkage ? firstWheel.getCurrentItem() : 0);
            thirdWheel.setAdapter(new ArrayWheelAdapter<>(pick(level, linkage ? secondWheel.getCurrentItem() : 0)));
        }
    }

    public void setCyclic(boolean cyclic) {
        firstWheel.setCyclic(cyclic);
        secondWheel.setCyclic(cyclic);
        thirdWheel.setCyclic(cyclic);
    }

    /** Selects a row in each wheel; with linkage the later wheels first get the matching sub-lists. */
    public void setCurrentItems(int option1, int option2, int option3) {
        firstWheel.setCurrentItem(option1);
        refreshSecond();
        secondWheel.setCurrentItem(option2);
        refreshThird();
        thirdWheel.setCurrentItem(option3);
    }

    /** Selected row of each wheel; 0 for a hidden wheel. */
    public int[] getCurrentItems() {
        return new int[]{
                firstWheel.getCurrentItem(),
                items2 == null ? 0 : secondWheel.getCurrentItem(),
                items3 == null ? 0 : thirdWheel.getCurrentItem()};
    }

    /** Same as getCurrentItems. */
    public int[] getSelectedIndexes() {
        return getCurrentItems();
    }
}
