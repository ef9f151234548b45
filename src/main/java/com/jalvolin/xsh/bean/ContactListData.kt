/*
 * Serializable, immutable record of a contact's user id, avatar and nickname strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ContactListData(
    val userId: String,
    val avatar: String,
    val nickName: String
) : Serializable
