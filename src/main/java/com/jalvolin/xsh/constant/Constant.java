/*
 * An empty class with no fields or methods.
 */
package com.jalvolin.xsh.constant;

public class Constant {
}
