/*
 * Serializable holder for a nullable list of Jobs2Bean entries, which stays null after the empty
 * constructor.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class CareerBean : Serializable {
    var jobs2: List<Jobs2Bean>? = null
    constructor()
    constructor(jobs2: List<Jobs2Bean>?) {
        this.jobs2 = jobs2
    }
}
