/*
 * Declares an empty class with no fields or methods.
 */
package com.jalvolin.xsh.popupWindow;

public class CustomAlertDialog {

}
