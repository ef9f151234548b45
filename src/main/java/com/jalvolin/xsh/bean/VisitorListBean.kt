/*
 * Holds five non-null String fields per visitor; none has a default, so all must be supplied.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class VisitorListBean(
    var nickName: String,
    var avatar: String,
    var more: String,
    var online: String,
    var verify: String
) : Serializable
