/*
 * Pairs a string count with a mutable list of SlideListBean entries.
 */
package com.jalvolin.xsh.bean

class SlideBean(
        var count: String,
        var list: MutableList<SlideListBean>
)
