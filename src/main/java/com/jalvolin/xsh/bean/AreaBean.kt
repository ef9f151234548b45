/*
 * All four fields default to null, so an AreaBean can be built with no arguments.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

data class AreaBean(
    var area_id: String? = null,
    var name: String? = null,
    var level: String? = null,
    var parent_id: String? = null
) : Serializable
