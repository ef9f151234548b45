/*
 * Supplies the default header for the refresh layout. Each call creates a new RongRefreshHeader
 * bound to the application given at construction rather than to the Context passed in.
 */
package app.refresh.factory;

import android.content.Context;

import com.jalvolin.xsh.application.MFApplication;

import io.rong.imkit.widget.refresh.api.RefreshHeader;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.DefaultRefreshHeaderCreator;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;

public final class RongRefreshHeaderCreator implements DefaultRefreshHeaderCreator {
    public final MFApplication application;

    public RongRefreshHeaderCreator(MFApplication mFApplication) {
        this.application = mFApplication;
    }

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        MFApplication mFApplication = this.application;
        // Nothing is cached, so every layout that asks gets its own header, and the RefreshLayout
        // argument is not used.
        return new RongRefreshHeader(mFApplication);
    }
}
