/*
 * Has the same three fields as WechatBean but is a separate type, so neither can stand in for the
 * other.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class WechatData(var times: String, var qq: String, var wechatId: String): Serializable
