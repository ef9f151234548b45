/*
 * Serializable, immutable pair of a count kept as a string and a ContactListData list.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ContactListBean
constructor(val count: String, val list: List<ContactListData>) : Serializable
