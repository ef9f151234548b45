/*
 * RxPermissions callback that starts a location request through the application-level
 * LocationUtils only when the permission is granted; a denial does nothing.
 */
package app.listener;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.LocationUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public final class LocationPermissionConsumer implements Consumer{
    public static final LocationPermissionConsumer instance = new LocationPermissionConsumer();

    @Override
    public final void accept(Object o) {
        if (((Permission) o).granted) {
            LocationUtils.getInstance(MFApplication.instance).requestLocation();
        }
    }

}
