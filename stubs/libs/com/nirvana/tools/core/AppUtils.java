// Stand-in for the nirvana tools core library bundled with Alibaba one-click login (not served by any registry):
// unit conversions used by view/CreditScoreView.
package com.nirvana.tools.core;

import android.content.Context;
import android.util.TypedValue;

public final class AppUtils {
    private AppUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
