/*
 * Mutable pair of a contact value and its send type, both held as strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class SendContactData(var contact: String, var sendType: String) : Serializable
