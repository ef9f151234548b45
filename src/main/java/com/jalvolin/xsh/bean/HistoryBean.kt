/*
 * Serializable holder of a nullable count and a nullable HistoryListBean list.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class HistoryBean : Serializable {
    var count: Int? = 0
    var list: List<HistoryListBean>? = null

    constructor(count: Int?, list: List<HistoryListBean>?) {
        this.count = count
        this.list = list
    }
    /**
     * Keeps count at its initial 0 and list null; the full constructor may instead set count to
     * null.
     */
    constructor()



}
