/*
 * Serializable, immutable record of the three strings orderStr, orderNo and islink.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class DoVipBean(
    val orderStr: String,
    val orderNo: String,
    val islink: String
) : Serializable
