/*
 * Serializable holder for a nullable province list; the no-argument constructor leaves it null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class CityBean : Serializable {
    var province: List<ProvinceBean>? = null

    constructor()
    constructor(province: List<ProvinceBean>?) {
        this.province = province
    }
}
