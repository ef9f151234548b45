/*
 * Checks the contact typed into a dialog. When it passes, it submits the contact through
 * ConversationActivity.submitContactInfo and closes the dialog. Otherwise it shows a toast and
 * leaves the dialog open. The type string picks which input is checked and which code is sent:
 * "QQ" sends 3, "PHONE" sends 1 and "WECAT" sends 2. Any other string makes the click do nothing.
 */
package app.chat.listener;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.regex.Pattern;

public final class ContactInputClickListener implements View.OnClickListener {
    public final ConversationActivity activity;
    public final EditText wechatInput;
    public final EditText qqInput;
    public final EditText phoneInput;
    public final String type;
    public final Dialog dialog;


    public ContactInputClickListener(ConversationActivity activity, EditText wechatInput, EditText qqInput, EditText phoneInput, String type, Dialog dialog) {
        this.activity = activity;
        this.wechatInput = wechatInput;
        this.qqInput = qqInput;
        this.phoneInput = phoneInput;
        this.type = type;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ConversationActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // All three inputs are read on every click, but only the one the type selects is used.
        String wechat = wechatInput.getText().toString();
        String qq = qqInput.getText().toString();
        String phone = phoneInput.getText().toString();
        boolean wechatValid = false;
        switch (type) {
            case "QQ":
                // A QQ entry passes on length alone, with more than 5 characters: "123456" passes,
                // "12345" fails, and the characters themselves are not checked.
                if (!TextUtils.isEmpty(qq) && qq.length() > 5) {
                    activity.submitContactInfo(3, qq);
                    dialog.dismiss();
                    // Breaking inside the if skips the error toast that follows.
                    break;
                }
                Toaster.show(activity.getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684QQ\u53f7");
                break;
            case "PHONE":
                // A phone entry must be exactly 11 characters long, and its characters are not
                // checked.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    activity.submitContactInfo(1, phone);
                    dialog.dismiss();
                    break;
                }
                Toaster.show(activity.getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                break;
            // The label is the literal "WECAT", so a caller must pass that exact spelling to reach
            // this branch.
            case "WECAT": {
                MultiTransformation<Bitmap> multiTransformation = AppUtils.cornerTransformation;
                // An empty entry falls to wechatValid, which is false, so it fails. Otherwise the
                // whole string must be a letter followed by 5 to 19 letters, digits, underscores
                // or hyphens, 6 to 20 characters in all. For example, "a12345" passes and "1abcde"
                // fails.
                if (!TextUtils.isEmpty(wechat) ? Pattern.compile("[a-zA-Z][a-zA-Z0-9_-]{5,19}$").matcher(wechat).matches() : wechatValid) {
                    activity.submitContactInfo(2, wechat);
                    dialog.dismiss();
                    break;
                }
                Toaster.show(activity.getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5fae\u4fe1\u53f7");
                break;
            }
            default:
                break;
        }
    }
}
