// Stand-in for Tencent QQ open SDK (com.tencent.tauth:qqopensdk, not served by this registry): result callback; the
// project (app/text/AppHelper.kt) only reports errors through it.
package com.tencent.tauth;

/**
 * Only onError is declared, whereas the SDK interface also has onComplete and onCancel.
 */
public interface IUiListener {
    void onError(UiError error);
}
