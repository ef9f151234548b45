/*
 * Serializable, immutable pair of a count kept as a string and an ApplyListBean list.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ContactApplyBean
constructor(val count: String, val list: List<ApplyListBean>) : Serializable
