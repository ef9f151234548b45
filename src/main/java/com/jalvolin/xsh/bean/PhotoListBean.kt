/*
 * Serializable photo page: count defaults to 0, and the PhotoListData list defaults to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class PhotoListBean(
    var count: Int? = 0,//多少人值乐意家看
    var list: List<PhotoListData>? = null
): Serializable{}
