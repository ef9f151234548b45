// Stand-in for Alibaba phone-number one-click login (com.mobile.auth.gatewayauth, not served by any registry): wires a
// custom layout of the authorization page once it is inflated. The page is never shown in this build (the one-click
// environment is unavailable), so onViewCreated is not called by the helper.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    /**
     * Nothing in this stub assigns rootView, so findViewById always gives null, unlike the
     * library, which sets the inflated page.
     */
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Looks the id up in the inflated custom layout; null before it is inflated. */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
