/*
 * Serializable wrapper holding a single non-null, read-only link string.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class LinkBean(val link:String):Serializable
