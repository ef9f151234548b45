/*
 * Serializable page: count defaults to 0, while tabStr, list and tips default to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class NormalBean(
    var count: Int? = 0,
    var tabStr: String? = null,
    var list: List<NormalListBean>? = null,
    var tips: List<String>? = null//文字
): Serializable{}
