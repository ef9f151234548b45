/*
 * Carries wechatId, wechatVerify, message and code as read-only Strings, all required at
 * construction.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class wechatInfoBean(
    val wechatId: String,
    val wechatVerify: String,
    val message: String,
    val code: String
) : Serializable
