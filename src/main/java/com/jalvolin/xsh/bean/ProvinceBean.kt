/*
 * Serializable province with a nullable id, a name and a list of CitiesBean, all defaulting to
 * null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ProvinceBean(
    var id: String? = null,
    var name: String? = null,
    var cities: List<CitiesBean>? = null
): Serializable{}
