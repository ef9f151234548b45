/*
 * Wraps a list of BlackListBean entries in one Serializable object.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class BlacklistData(val list: List<BlackListBean>) : Serializable
