// Stand-in for lijiankun24 ShadowLayout (com.lijiankun24:shadowlayout, not served by any registry): a FrameLayout
// container; the project only inflates it and toggles its visibility. Draws a soft shadow through elevation.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ignores the shadow attributes in attrs, which the library's ShadowLayout reads and draws
        // itself; this stub only sets a 4dp elevation.
        if (getElevation() == 0f) setElevation(4f * getResources().getDisplayMetrics().density);
    }
}
