/*
 * Single-method callback interface; implementers supply a no-argument onCancel.
 */
package com.jalvolin.xsh.http;

public interface ProgressCancelListener {
    void onCancel();
}
