/*
 * Callback that receives a fragment's visibility changes as a boolean.
 */
package com.jalvolin.xsh.fragment;

public interface OnFragmentVisibilityChangedListener {
    void onVisibilityChanged(boolean isVisible);
}
