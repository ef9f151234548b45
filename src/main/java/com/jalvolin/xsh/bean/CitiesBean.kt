package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * A city of a province (city.json); head and groupList are filled only for grouped city lists.
 */
class CitiesBean(
    var id: String? = null,
    var name: String? = null,
    var head: String? = null,
    var groupList: List<SelectCityInfoBean>? = null
) : Serializable
