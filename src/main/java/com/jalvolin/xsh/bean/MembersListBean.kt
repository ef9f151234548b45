/*
 * Serializable holder for one member entry: avatar, oppositeId, nickName and timeStr, all nullable
 * Strings defaulting to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class MembersListBean(
    var avatar: String? = null,
    var oppositeId: String? = null,
    var nickName: String? = null,
    var timeStr: String? = null
): Serializable{
}
