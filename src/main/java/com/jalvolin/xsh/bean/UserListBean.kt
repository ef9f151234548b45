/*
 * Serializable holder; count defaults to 0 and list to null when omitted.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class UserListBean(
        var count: Int? = 0, var list: List<UserListData>? = null) : Serializable
