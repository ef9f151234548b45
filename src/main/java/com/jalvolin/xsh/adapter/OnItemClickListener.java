/*
 * Declares an empty interface with no methods; the adapters here type their listener fields with
 * their own nested OnItemClickListener.
 */
package com.jalvolin.xsh.adapter;

public interface OnItemClickListener {
}
