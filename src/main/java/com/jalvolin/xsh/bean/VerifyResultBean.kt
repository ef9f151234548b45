/*
 * Wraps a single read-only verifyStatus String in a Serializable object.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class VerifyResultBean(val verifyStatus: String) : Serializable
