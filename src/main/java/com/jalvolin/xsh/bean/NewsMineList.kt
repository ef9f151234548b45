/*
 * Serializable wrapper around one nullable imagePath that defaults to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class NewsMineList(var imagePath: String? = null): Serializable{}
