/*
 * Serializable, mutable pair of non-null name and content strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class HelpData : Serializable {
    var name: String
    var content: String

    constructor(name: String, content: String) {
        this.name = name
        this.content = content
    }
}
