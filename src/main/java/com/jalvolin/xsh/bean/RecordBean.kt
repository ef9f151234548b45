/*
 * Serializable holder for an avatar and a title, both nullable and null by default.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class RecordBean(val avatar: String? = null, val title: String? = null) : Serializable
