package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * One user (or post) of the meet lists. Flags are strings: marked, more and newest are "1" when set.
 */
class NormalListBean(
    var userId: String? = null,
    var avatar: String? = null,
    var nickName: String? = null,
    var sex: String? = null,
    var age: String? = null,
    var distance: String? = null,
    var more: String? = null,
    var identity: String? = null,
    var newest: String? = null,
    var verifyType: String? = null,
    var vipLevel: String? = null,
    var followed: String? = null,
    var joined: List<String>? = null,
    var newsId: String? = null,
    var newsType: String? = null,
    var markNum: String? = null,
    var marked: String? = null
) : Serializable
