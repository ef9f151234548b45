/*
 * Holds one apply-list entry; status and newest are its only mutable fields.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ApplyListBean(
    val contactId: String,
    val userId: String,
    val avatar: String,
    val nickName: String,
    var status: String,
    var newest: String,
    val content: String
) : Serializable
