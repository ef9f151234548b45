/*
 * Serializable read-only payment option whose name, vipLevel, amount, price and default are
 * nullable Strings defaulting to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class PayListBean(
    val name: String? = null,
    val vipLevel: String? = null,
    val amount: String? = null,
    val price: String? = null,
    val default: String? = null
): Serializable{}
