/*
 * Empty PopupWindow subclass adding no fields, views or behavior of its own.
 */
package com.jalvolin.xsh.popupWindow;

import android.widget.PopupWindow;

public class NewsDetailPouWin extends PopupWindow {

}
