/*
 * Serializable wrapper around a mutable list of UnlockData, which is itself Serializable.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class UnlockListBean(
        var list: MutableList<UnlockData>
) : Serializable
