/*
 * Supplies the default footer for the imported refresh layout. Each call builds a new
 * CustomRefreshFooter.
 */
package app.refresh.factory;

import android.content.Context;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.view.CustomRefreshFooter;

import io.rong.imkit.widget.refresh.api.RefreshFooter;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.DefaultRefreshFooterCreator;

public final class CustomRefreshFooterCreator implements DefaultRefreshFooterCreator {
    public final MFApplication application;

    public CustomRefreshFooterCreator(MFApplication mFApplication) {
        this.application = mFApplication;
    }

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
        MFApplication mFApplication = this.application;
        // The footer is built on the application given at construction, so the Context and
        // RefreshLayout arguments are ignored and every layout gets its own footer instance.
        return new CustomRefreshFooter(mFApplication);
    }
}
