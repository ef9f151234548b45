/*
 * Serializable, immutable wrapper holding a single domain string.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class DomainData(val domain: String) : Serializable
