/*
 * Holds one user entry's profile fields, each a mutable nullable String that defaults to null, so
 * absent values stay null rather than empty.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
class UserListData(
    var userId: String? = null,
    var oppositeId: String? = null,
    var avatar: String? = null,
    var nickName: String? = null,
    var horoscope: String? = null,
    var online: String? = null,
    var cityId: String? = null,
    var newest: String? = null,
    var brief: String? = null,
    var age: String? = null,
    var sex: String? = null,
    var verify: String? = null,
    var vipLevel: String? = null,
    var identity: String? = null

) : Serializable
