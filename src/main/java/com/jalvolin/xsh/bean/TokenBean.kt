package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * The IM token of the logged-in user, with the name and avatar the IM shows for them.
 */
class TokenBean(var token: String? = null, var avatar: String? = null, var nickName: String? = null) : Serializable
