/*
 * Serializable read-only profile record whose eight fields are non-null Strings without defaults,
 * so each must be supplied.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class OpenBoxBean(
    val userId: String,
    val avatar: String,
    val nickName: String,
    val purpose: String,
    val wechatId: String,
    val qq: String, //可能不存在
    val brief: String,
    val sex: String
): Serializable{}
