/*
 * Serializable holder of a non-null HelpData list, set through its only constructor.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class HelpBean : Serializable {
    var list: List<HelpData>

    constructor(list: List<HelpData>) {
        this.list = list
    }
}
