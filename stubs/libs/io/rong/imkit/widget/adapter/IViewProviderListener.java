// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.IViewProviderListener (not served by any
// registry): how item templates report clicks back to their screen.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    int CLICK_CONTENT = 1;
    int CLICK_PORTRAIT = 2;
    int CLICK_WARNING = 3;

    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
