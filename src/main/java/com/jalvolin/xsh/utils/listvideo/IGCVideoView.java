/*
 * Declares an empty interface with no methods of its own.
 */
package com.jalvolin.xsh.utils.listvideo;

public interface IGCVideoView {
}
