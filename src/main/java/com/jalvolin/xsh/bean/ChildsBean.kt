package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * One career under a Jobs2Bean group (career.json).
 */
class ChildsBean(var name: String? = null, var value: String? = null) : Serializable
