/*
 * Serializable holder where every field is nullable, including the SlideListBean2 list.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class SlideData(
        var cityId: String? = null,
        var slidelimit: String? = null,
        var totalNum: String? = null,
        var list: List<SlideListBean2>? = null) : Serializable
