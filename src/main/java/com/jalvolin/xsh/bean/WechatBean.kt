/*
 * Holds times, qq and wechatId as mutable non-null Strings, all required at construction.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class WechatBean(var times: String, var qq: String, var wechatId: String) : Serializable
