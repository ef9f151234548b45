/*
 * Mutable holder of six non-null strings; unlike every other bean here it does not implement
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package com.jalvolin.xsh.bean

class CreditsBean {
    var total: String
    var userInfo:String
    var home: String
    var credit: String
    var impression: String
    var activity: String

    /**
     * The only constructor, so all six values must be supplied, since no property has an
     * initializer.
     */
    constructor(
        total: String,
        userInfo: String,
        home: String,
        credit: String,
        impression: String,
        activity: String
    ) {
        this.total = total
        this.userInfo = userInfo
        this.home = home
        this.credit = credit
        this.impression = impression
        this.activity = activity
    }
}
