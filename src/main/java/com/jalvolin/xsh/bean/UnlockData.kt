/*
 * Serializable record of string fields, so it can sit inside the Serializable UnlockListBean; even
 * age and unlockTime are text.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class UnlockData(
        var orderId: String,
        var userId: String,
        var nickName: String,
        var avatar: String,
        var brief: String,
        var wechatId: String,
        var qq: String,
        var unlockTime: String,
        var cityId: String,
        var age: String
) : Serializable
