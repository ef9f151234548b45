/*
 * Data class of nullable, mutable id, nickname and avatar; equality compares all three fields.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

data class RongUserInfo(
    var id: String?,
    var nickname: String?,
    var avatar: String?
) : Serializable
