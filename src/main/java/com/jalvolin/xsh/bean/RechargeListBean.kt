/*
 * Describes one entry of RechargeBean's list; the amounts and the default flag are kept as raw
 * strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class RechargeListBean(
    private val productId: String,
    val amount: String,
    private val realAmount: String,
    private val giveAmount: String,
    val default: String
) : Serializable {
    /**
     * The private fields can only be read through these getters, so callers can't change them.
     */
    fun getProductId(): String = productId
    fun getRealAmount(): String = realAmount
    fun getGiveAmount(): String = giveAmount
}
