/*
 * Copies text confirmed in the input popup into CompleteInfoActivity, and pickerKind chooses the
 * target: 1 sets the WeChat id field and its edit text, 2 sets the QQ field and its view.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.popupWindow.WeChatPouWin;

public final class CompleteInfoInputListener implements WeChatPouWin.WHOnClickListener {

  private final CompleteInfoActivity activity;
  private final int pickerKind;

  public CompleteInfoInputListener(CompleteInfoActivity activity, int pickerKind) {
    this.activity = activity;
    this.pickerKind = pickerKind;
  }

  @Override
  public void onInputConfirmed(String value) {
    // Any other pickerKind matches no case and the value is dropped.
    switch (this.pickerKind) {
      case 1:
        activity.wechatId = value;
        activity.wechatId_ed.setText(value);
        break;
      case 2:
        activity.qq = value;
        activity.qq_tv.setText(value);
        break;
    }
  }
}
