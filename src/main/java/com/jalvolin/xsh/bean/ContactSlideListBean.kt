/*
 * Serializable, mutable entry holding time and date strings and a nested ContactSlideDataListBean
 * list, forming the level below the list in ContactSlideData.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ContactSlideListBean : Serializable {
    var time: String? = null;
    var date: String? = null
    var data: List<ContactSlideDataListBean>? = null

    constructor(time: String?, date: String?, data: List<ContactSlideDataListBean>?) {
        this.time = time
        this.date = date
        this.data = data
    }

    /**
     * Leaves time, date and data null.
     */
    constructor()
}
