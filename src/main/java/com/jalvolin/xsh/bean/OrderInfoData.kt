package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * The state of an order; status "2" is paid.
 */
class OrderInfoData(var status: String? = null) : Serializable
