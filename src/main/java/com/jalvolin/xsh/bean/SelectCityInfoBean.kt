/*
 * Describes one selectable area by id, coordinates, level, parent id and related codes, all as
 * strings; it does not implement Serializable.
 */
package com.jalvolin.xsh.bean

data class SelectCityInfoBean(
    val areaId: String,
    val latitude: String,
    val level: String,
    val longitude: String,
    val name: String,
    val parentId: String,
    val prefix: String,
    val serialNo: String,
    val service: String
)
