/*
 * Holds one user's id, nickname and avatar as read-only Serializable fields.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class BlackListBean(
    val userId: String,
    val nickName: String,
    val avatar: String
) : Serializable
