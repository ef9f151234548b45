/*
 * Wraps a list of RespondsListBean entries in one Serializable object.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class RespondsData(
    val list: List<RespondsListBean>
) : Serializable
