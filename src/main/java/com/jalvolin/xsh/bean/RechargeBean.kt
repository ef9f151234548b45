/*
 * Groups a payment method, balance, tips and a list of recharge options, all as strings, in one
 * Serializable object.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class RechargeBean(
    private val payMethod: String,
    val balance: String,
    private val tips: String,
    val list: List<RechargeListBean>
) : Serializable {
    fun getPayMethod(): String = payMethod
    fun getTips(): String = tips
}
