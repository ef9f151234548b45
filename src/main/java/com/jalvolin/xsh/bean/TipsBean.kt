/*
 * Holds a nullable message string, readable only through its getter.
 */
package com.jalvolin.xsh.bean

class TipsBean {
    private var message: String? = null
    fun getMessage(): String? {
        return message
    }
}
