package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * The answer to a like on the swipe deck: whether it matched and how many likes are left today.
 */
class SlideLikeBean(var matched: String? = null, var surplusNum: String? = null) : Serializable
