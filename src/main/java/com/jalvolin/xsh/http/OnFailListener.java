/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.jalvolin.xsh.http;

public interface OnFailListener {
}
