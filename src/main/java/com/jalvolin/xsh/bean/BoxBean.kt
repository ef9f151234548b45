/*
 * Holds a list of RecordData; record is a var, so the whole list can be replaced.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class BoxBean(var record: List<RecordData>) : Serializable
