package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * One line of the blind-box record shown on the box home screen.
 */
class RecordData(var avatar: String? = null, var content: String? = null) : Serializable
