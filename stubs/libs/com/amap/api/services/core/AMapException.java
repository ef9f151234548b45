// Stand-in for com.amap.api.services.core.AMapException of the AMap search SDK: the served search jar
// clashes with the app's own com.amap.api.services.a classes, and the app uses only this exception from it.
package com.amap.api.services.core;

/**
 * Keeps only the message; AMap's exception also carries an error code.
 */
public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
