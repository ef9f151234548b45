/*
 * Serializable read-only pairing of a position string with its MainShowsBean list.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class InfoListBean(
        val position: String,
        val info: List<MainShowsBean>) : Serializable
