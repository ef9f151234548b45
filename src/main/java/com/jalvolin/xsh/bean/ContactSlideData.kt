/*
 * Serializable, mutable holder of a count string and a ContactSlideListBean list, both nullable.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ContactSlideData : Serializable {
    var count: String? = null
    var list: List<ContactSlideListBean>? = null

    constructor(count: String?, list: List<ContactSlideListBean>?) {
        this.count = count
        this.list = list
    }

    /**
     * Leaves both count and list null until they are assigned.
     */
    constructor()
}
