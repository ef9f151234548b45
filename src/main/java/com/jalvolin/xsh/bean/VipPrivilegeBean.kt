/*
 * Groups payMethod, wechatNum and optional PayListBean and RecordBean lists; every field is
 * nullable and read-only.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class VipPrivilegeBean(
    val payMethod: String? = null,
    val wechatNum: String? = null,
    val list: List<PayListBean>? = null,
    val record: List<RecordBean>? = null
) : Serializable
